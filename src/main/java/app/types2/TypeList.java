package app.types2;

import java.util.ArrayList;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;

// Only holds TypeArgumentMarker elements, so lookups of any other non-null object short-circuit.
public final class TypeList extends ArrayList implements TypeArgumentListMarker {
    /**
     * Null and TypeArgumentMarker values reach ArrayList.contains. Any other object returns false
     * without scanning the list.
     */
    @Override
    public final boolean contains(Object obj) {
        return !(obj == null ? false : !(obj instanceof TypeArgumentMarker))
                ? super.contains(obj) : false;
    }

    @Override
    public final int indexOf(Object obj) {
        // This uses the same filter as contains. A non-null value that is not a TypeArgumentMarker gives
        // -1 without a scan.
        return !(obj == null ? false : !(obj instanceof TypeArgumentMarker))
                ? super.indexOf(obj) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return !(obj == null ? false : !(obj instanceof TypeArgumentMarker))
                ? super.lastIndexOf(obj) : -1;
    }

    /**
     * A filtered-out object leaves the list unchanged and returns false.
     */
    @Override
    public final boolean remove(Object obj) {
        return !(obj == null ? false : !(obj instanceof TypeArgumentMarker))
                ? super.remove(obj) : false;
    }

    public TypeList(int initialCapacity) {
        super(initialCapacity);
    }
}
