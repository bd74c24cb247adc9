/*
 * Chooses a subtitle decoder by sample MIME type. SubRip and TTML get their own decoders, with the
 * TTML one receiving the stored cue sink, and every other type falls back to ExoPlayer's default
 * factory. supportsFormat accepts the same two types plus whatever the default factory supports,
 * so the two methods agree on which formats are handled.
 */
package com.bitmovin.player.core.subtitle3;

import com.bitmovin.player.core.subrip.SubripSubtitleDecoder;
import com.bitmovin.player.core.subtitle.PositioningWorkaroundTtmlDecoder;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;

public class MimeTypeSubtitleDecoderFactory implements SubtitleDecoderFactory {
    private final l5.a cueSink;

    public MimeTypeSubtitleDecoderFactory(l5.a cueSink) {
        this.cueSink = cueSink;
    }

    @Override
    public SubtitleDecoder createDecoder(Format format) {
        String mimeType = format.sampleMimeType;
        // Throws a NullPointerException right away when the format has no sample MIME type.
        mimeType.getClass();
        switch (mimeType) {
            case "application/x-subrip":
                return new SubripSubtitleDecoder();
            case "application/ttml+xml":
                return new PositioningWorkaroundTtmlDecoder(this.cueSink);
            default:
                return SubtitleDecoderFactory.DEFAULT.createDecoder(format);
        }
    }

    @Override
    public boolean supportsFormat(Format format) {
        String mimeType = format.sampleMimeType;
        return "application/ttml+xml".equals(mimeType) || "application/x-subrip".equals(mimeType) || SubtitleDecoderFactory.DEFAULT.supportsFormat(format);
    }
}
