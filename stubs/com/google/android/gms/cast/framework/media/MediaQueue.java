// Stand-in for the cast SDK's media queue: the client's copy of a receiver's queue. With no
// receiver here it holds no items; callbacks are kept but never told of a change.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaQueueItem;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaQueue {
    private final List<Integer> itemIds = new ArrayList<>();
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public int getItemCount() {
        return itemIds.size();
    }

    public int[] getItemIds() {
        int[] ids = new int[itemIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = itemIds.get(i);
        }
        return ids;
    }

    /** The id of the item at index, or 0 when there is none. */
    public int itemIdAtIndex(int index) {
        return index >= 0 && index < itemIds.size() ? itemIds.get(index) : 0;
    }

    /** The item at index when its data is there; no receiver sends any here. */
    public MediaQueueItem getItemAtIndex(int index) {
        return null;
    }

    public void registerCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Told about changes of the queue; each method does nothing unless overridden. */
    public abstract static class Callback {
        public void mediaQueueWillChange() {
        }

        public void mediaQueueChanged() {
        }

        public void itemsReloaded() {
        }

        public void itemsInsertedInRange(int insertIndex, int insertCount) {
        }

        public void itemsUpdatedAtIndexes(int[] indexes) {
        }

        public void itemsRemovedAtIndexes(int[] indexes) {
        }
    }
}
