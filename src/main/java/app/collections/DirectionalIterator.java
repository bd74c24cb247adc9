/*
 * Adds only the direction flag; the start and end nodes go to ListIteratorBase.
 */
package app.collections;

/**
 * Walks a SafeIterableMap from start to end: direction 0 from head to tail, any other value from
 * tail to head.
 */
public final class DirectionalIterator extends ListIteratorBase {
    public final int direction;

    public DirectionalIterator(Node start, Node end, int direction) {
        super(start, end);
        this.direction = direction;
    }
}
