/*
 * Stores up to ten integer settings by id. setMask records which ids have been given a value, so
 * merge copies only those values from another table. Ids outside 0 to 9 are ignored.
 */
package app.hpack;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsTable {

    public int setMask;

    public final int[] values = new int[10];

    public final void merge(SettingsTable other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (int i = 0; i < 10; i++) {
            int bit = 1 << i;
            if ((other.setMask & bit) != 0) {
                set(i, other.values[i]);
            }
        }
    }

    public final void set(int id, int value) {
        if (id < 0) {
            return;
        }
        int[] table = this.values;
        if (id >= table.length) {
            return;
        }
        // Example: id 7 sets bit 128, which is the bit getInitialWindowSize tests.
        this.setMask = (1 << id) | this.setMask;
        table[id] = value;
    }

    // Value stored at index 7 when present, otherwise 65535.
    public final int getInitialWindowSize() {
        return (this.setMask & 128) != 0 ? this.values[7] : 65535;
    }
}
