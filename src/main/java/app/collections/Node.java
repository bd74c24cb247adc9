/*
 * A map entry that is also a doubly linked list cell: key and value never change, while next and
 * prev are relinked as neighbours come and go.
 */
package app.collections;

import java.util.Map;

/**
 * One entry of a SafeIterableMap, linked to its neighbours in insertion order.
 */
public final class Node implements Map.Entry {
    public final Object key;
    public final Object value;
    public Node next;
    public Node prev;

    public Node(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        // Values are final, so an entry handed out cannot change the map.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Node)) {
            return false;
        }
        Node other = (Node) obj;
        // Key and value must be non-null, because equals and hashCode call them directly; the
        // links play no part in equality.
        return key.equals(other.key) && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
