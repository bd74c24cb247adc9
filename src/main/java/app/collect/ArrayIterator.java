package app.collect;

import androidx.core.view.o1_2;

import markers.MappedMarker;
import util.ResultUtils;

import java.util.Iterator;

/**
 * Read-only iterator over an array, delegating to the iterator built by ResultUtils.
 */
public final class ArrayIterator implements Iterator, MappedMarker {
    public final o1_2 delegate;

    public ArrayIterator(Object[] array) {
        this.delegate = ResultUtils.arrayIterator(array);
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
