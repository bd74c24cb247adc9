/*
 * Wraps an Object array in a read-only iterator: hasNext and next forward to the Kotlin array
 * iterator built in the constructor, and remove always throws.
 */
package app.collect;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class ArrayIterator implements Iterator, KMappedMarker {
    public final Iterator delegate;

    public ArrayIterator(Object[] array) {
        this.delegate = ArrayIteratorKt.iterator(array);
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
