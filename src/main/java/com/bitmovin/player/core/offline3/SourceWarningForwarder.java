/*
 * Implements WarningCallback by routing each warning to a static handler picked by an integer
 * fixed at construction.
 */
package com.bitmovin.player.core.offline3;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.core.factory.WarningCallback;
import com.bitmovin.player.core.offline6.OfflineTaskFactoryKt;

// Forwards a warning to one of two handlers, chosen by the id given at construction.
public final class SourceWarningForwarder implements WarningCallback {
    /**
     * Public and final, read on every warning; it never changes after construction.
     */
    public final int switching_field;

    public SourceWarningForwarder(int i) {
        this.switching_field = i;
    }

    @Override
    public final void onWarning(SourceWarningCode sourceWarningCode, String message) {
        // Only 0 reaches OfflineWarningHandler.onSourceWarning; every other value, including
        // negatives, goes to OfflineTaskFactoryKt.ignoreSourceWarning.
        switch (this.switching_field) {
            case 0:
                OfflineWarningHandler.onSourceWarning(sourceWarningCode, message);
                return;
            default:
                OfflineTaskFactoryKt.ignoreSourceWarning(sourceWarningCode, message);
                return;
        }
    }
}
