/*
 * Warning callback that forwards each code and message to one of two static handlers, chosen by
 * the kind number stored at construction.
 */
package com.bitmovin.player.core.source;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.core.cast.CastWarningForwarder;
import com.bitmovin.player.core.playback.CastSource;

public final class WarningForwarder implements com.bitmovin.player.core.factory.WarningCallback {
    public final int kind;
    public final Object target;

    public WarningForwarder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.bitmovin.player.core.factory.WarningCallback
    public final void onWarning(SourceWarningCode code, String message) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                DefaultMediaSourceFactoryProvider.forwardWarning((DefaultMediaSourceFactoryProvider) target, code, message);
                return;
            default:
                // Every kind except 0 lands here, so target must then be a CastSource. A mismatch
                // between kind and target throws ClassCastException at the cast.
                CastWarningForwarder.forwardWarning((CastSource) target, code, message);
                return;
        }
    }
}
