/*
 * A TTML decoder that decodes exactly as its parent does. The only change is whether the
 * positioning workaround applies, which it asks of the object passed to the constructor on every
 * call. invoke's result is cast to Boolean and unboxed, so a null result throws
 * NullPointerException.
 */
package com.bitmovin.player.core.subtitle;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.ttml.TtmlDecoder;

public class PositioningWorkaroundTtmlDecoder extends TtmlDecoder {

    /**
     * Provider for positioning workaround flag.
     */
    private final l5.a workaroundFlag;

    public PositioningWorkaroundTtmlDecoder(l5.a workaroundFlag) {
        this.workaroundFlag = workaroundFlag;
    }

    @Override
    @SuppressWarnings("deprecation")
    public Subtitle decode(byte[] stringBytes, int size, boolean reset) throws SubtitleDecoderException {
        return super.decode(stringBytes, size, reset);
    }

    @Override
    public boolean shouldApplyPositioningWorkaround() {
        // Asked anew on every call, so a change in the provided value takes effect on the next
        // decode.
        return (Boolean) workaroundFlag.invoke();
    }
}
