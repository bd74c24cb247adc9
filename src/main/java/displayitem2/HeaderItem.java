/*
 * A list item that reserves space of a given pixel size, built either from a raw size or from a
 * HeaderSize resolved through the app's resources. It always reports view type 1, returns the size
 * as its item, and compares and hashes by size alone.
 */
package displayitem2;

import adapter.delegates.ViewTypedItem;

public final class HeaderItem implements ViewTypedItem {
    public final int size;

    public HeaderItem(HeaderSize heightSize) {
        this(heightSize.getPixelSize());
    }

    @Override
    public final int resolveViewType(int i) {
        return 1;
    }

    @Override
    public final Object getItem() {
        return Integer.valueOf(size);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HeaderItem) {
            return this.size == ((HeaderItem) obj).size;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "PaddingDisplayItem(size=" + this.size + ')';
    }

    public HeaderItem(int size) {
        this.size = size;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.size);
    }
}
