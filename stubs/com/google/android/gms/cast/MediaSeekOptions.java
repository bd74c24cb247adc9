// Stand-in for the cast SDK's seek options: the position in ms, or the live edge. No receiver
// reads them here, so the options keep nothing.
package com.google.android.gms.cast;

public class MediaSeekOptions {
    public static class Builder {
        /**
         * Ignored here; the cast SDK's builder keeps the position.
         */
        public Builder setPosition(long positionMs) {
            return this;
        }

        public Builder setIsSeekToInfinite(boolean seekToInfinite) {
            return this;
        }

        public MediaSeekOptions build() {
            return new MediaSeekOptions();
        }
    }
}
