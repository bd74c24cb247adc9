// Stand-in for the cast SDK's seek options: the position in ms, or the live edge.
package com.google.android.gms.cast;

public class MediaSeekOptions {
    private long position;
    private boolean seekToInfinite;

    public long getPosition() {
        return position;
    }

    public boolean isSeekToInfinite() {
        return seekToInfinite;
    }

    public static class Builder {
        private final MediaSeekOptions options = new MediaSeekOptions();

        public Builder setPosition(long positionMs) {
            options.position = positionMs;
            return this;
        }

        public Builder setIsSeekToInfinite(boolean seekToInfinite) {
            options.seekToInfinite = seekToInfinite;
            return this;
        }

        public MediaSeekOptions build() {
            return options;
        }
    }
}
