/*
 * Speeds up key lookup by keeping a HashMap from each key to its node, so findEntry is a hash
 * lookup instead of a walk from head. put appends at the tail as the base does and also records
 * the node in the index.
 */
package app.collections;

import java.util.HashMap;

public final class IndexedLinkedMap extends SafeIterableMap {
    public final HashMap index = new HashMap<>();

    @Override
    public final Object put(Object key, Object value) {
        Node existing = findEntry(key);
        if (existing != null) {
            return existing.value;
        }
        Node node = new Node(key, value);
        int currentSize = this.size;
        this.size = currentSize + 1;
        Node tail = this.tail;
        if (tail == null) {
            this.head = node;
            this.tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
            this.tail = node;
        }
        this.index.put(key, node);
        return null;
    }

    @Override
    public final Object remove(Object obj) {
        // super.remove locates the node through findEntry, which reads the index, so the index
        // entry must still be present here; dropping it first would leave the node linked.
        Object ret = super.remove(obj);
        this.index.remove(obj);
        return ret;
    }

    @Override
    public final Node findEntry(Object key) {
        return (Node) this.index.get(key);
    }
}
