/*
 * Implementations receive the node while its next and prev links still hold.
 */
package app.collections;

/**
 * An iterator of a SafeIterableMap, told of each node before the map unlinks it.
 */
public abstract class SupportRemove {
    public abstract void supportRemove(Node node);
}
