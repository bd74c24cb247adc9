// Stand-in for the cast SDK's media queue item: one media item in a receiver's queue. No receiver
// sends any here, so none is made; the type is what the player core's queue reader hands on.
package com.google.android.gms.cast;

public class MediaQueueItem {
    private MediaQueueItem() {
    }
}
