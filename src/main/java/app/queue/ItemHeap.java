/*
 * Keeps the array prefix below the size count in heap order. add appends at the end and sifts up,
 * and removeAt fills the freed slot with the last item and sifts that item up or down. Every later
 * move goes through swap, so slots and i fields change together. The count lives in the volatile
 * _size, read and written through SIZE_UPDATER with plain get and set, not compare-and-set.
 */
package app.queue;

import app.lambda.p0_2;
import app.lambda.q0_2;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

// Binary min-heap of p0_2 items ordered by compareTo; each item keeps its own index.
public class ItemHeap {
    public p0_2[] items;
    private volatile int _size;

    public final int getSize() {
        return SIZE_UPDATER.get(this);
    }

    /**
     * Capacity starts at 4 and doubles when full, so the 5th add grows 4 slots to 8 and the 9th
     * grows 8 to 16. The new item takes slot size, the old count, before siftUp runs.
     */
    public final void add(p0_2 item) {
        item.d((q0_2) this);
        p0_2[] heapItems = this.items;
        if (heapItems == null) {
            heapItems = new p0_2[4];
            this.items = heapItems;
        } else if (getSize() >= heapItems.length) {
            Object objCopyOf = Arrays.copyOf(heapItems, getSize() * 2);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(objCopyOf, "copyOf(this, newSize)");
            heapItems = (p0_2[]) objCopyOf;
            this.items = heapItems;
        }
        int size = getSize();
        SIZE_UPDATER.set(this, size + 1);
        heapItems[size] = item;
        item.i = size;
        siftUp(size);
    }

    public static final AtomicIntegerFieldUpdater SIZE_UPDATER =
        AtomicIntegerFieldUpdater.newUpdater(ItemHeap.class, "_size");

    /**
     * Expects 0 <= i < size. The count drops first, so getSize() then names the last used slot,
     * where the target ends up and is cleared with its i set to -1. With size 5 and i = 1, the
     * count becomes 4 and slots 1 and 4 swap. The item now at 1 then moves up toward 0 or down to
     * child 3, since child 4 is past the end.
     */
    public final p0_2 removeAt(int i) {
        p0_2[] heapItems = this.items;
        kotlin.jvm.internal.Intrinsics.checkNotNull(heapItems);
        SIZE_UPDATER.set(this, getSize() - 1);
        siftDone:
        if (i < getSize()) {
            swap(i, getSize());
            int i2 = (i - 1) / 2;
            // Slot 0 has no parent and goes straight to sift-down. Anywhere else, an item smaller
            // than its parent can only need to move up.
            if (i > 0) {
                p0_2 item = heapItems[i];
                kotlin.jvm.internal.Intrinsics.checkNotNull(item);
                p0_2 parent = heapItems[i2];
                kotlin.jvm.internal.Intrinsics.checkNotNull(parent);
                if (item.compareTo(parent) < 0) {
                    swap(i, i2);
                    siftUp(i2);
                    break siftDone;
                }
            }
            // On a tie the left child is taken. The loop stops once the item is no greater than
            // its smaller child or has no child.
            while (true) {
                int i3 = (i * 2) + 1;
                if (i3 < getSize()) {
                    p0_2[] heapItems2 = this.items;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(heapItems2);
                    int rightChild = i3 + 1;
                    if (rightChild < getSize()) {
                        p0_2 right = heapItems2[rightChild];
                        kotlin.jvm.internal.Intrinsics.checkNotNull(right);
                        p0_2 left = heapItems2[i3];
                        kotlin.jvm.internal.Intrinsics.checkNotNull(left);
                        if (right.compareTo(left) < 0) {
                            i3 = rightChild;
                        }
                    }
                    p0_2 current = heapItems2[i];
                    kotlin.jvm.internal.Intrinsics.checkNotNull(current);
                    p0_2 child = heapItems2[i3];
                    kotlin.jvm.internal.Intrinsics.checkNotNull(child);
                    if (current.compareTo(child) <= 0) {
                        break;
                    }
                    swap(i, i3);
                    i = i3;
                } else {
                    break;
                }
            }
        }
        p0_2 removed = heapItems[getSize()];
        kotlin.jvm.internal.Intrinsics.checkNotNull(removed);
        removed.d(null);
        removed.i = -1;
        heapItems[getSize()] = null;
        return removed;
    }

    /**
     * Stops once the parent is no greater, so equal items never swap.
     */
    public final void siftUp(int index) {
        while (index > 0) {
            p0_2[] items = this.items;
            kotlin.jvm.internal.Intrinsics.checkNotNull(items);
            int parentIndex = (index - 1) / 2;
            Comparable parent = items[parentIndex];
            kotlin.jvm.internal.Intrinsics.checkNotNull(parent);
            p0_2 item = items[index];
            kotlin.jvm.internal.Intrinsics.checkNotNull(item);
            if (parent.compareTo(item) <= 0) {
                return;
            }
            swap(index, parentIndex);
            index = parentIndex;
        }
    }

    public final void swap(int i, int i2) {
        p0_2[] heapItems = this.items;
        kotlin.jvm.internal.Intrinsics.checkNotNull(heapItems);
        p0_2 second = heapItems[i2];
        kotlin.jvm.internal.Intrinsics.checkNotNull(second);
        p0_2 first = heapItems[i];
        kotlin.jvm.internal.Intrinsics.checkNotNull(first);
        heapItems[i] = second;
        heapItems[i2] = first;
        second.i = i;
        first.i = i2;
    }

}
