// Stand-in for the cast SDK's media queue item: one media item in a receiver's queue.
package com.google.android.gms.cast;

public class MediaQueueItem {
    private final MediaInfo media;
    private int itemId;
    private boolean autoplay = true;

    private MediaQueueItem(MediaInfo media) {
        this.media = media;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public int getItemId() {
        return itemId;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public static class Builder {
        private final MediaQueueItem item;

        public Builder(MediaInfo media) {
            item = new MediaQueueItem(media);
        }

        public Builder setAutoplay(boolean autoplay) {
            item.autoplay = autoplay;
            return this;
        }

        public Builder setItemId(int itemId) {
            item.itemId = itemId;
            return this;
        }

        public MediaQueueItem build() {
            return item;
        }
    }
}
