/*
 * Keeps entries in insertion order as a doubly linked list of Node entries, and can be changed
 * while being iterated. Each call to iterator() registers the new iterator in a WeakHashMap, so
 * remove can tell every live iterator about a node before unlinking it; iterators that are no
 * longer reachable drop out of the map. put and remove both find nodes through findEntry, a linear
 * scan from head that subclasses can override.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public Node head;
    public Node tail;
    /**
     * Only the keys matter here, and each value is Boolean.FALSE.
     */
    public final WeakHashMap iterators = new WeakHashMap();

    public int size = 0;

    /**
     * An existing key keeps its old value: the call returns that value without replacing it, and
     * returns null after appending a new node at the tail.
     */
    public Object put(Object obj, Object obj2) {
        Node existing = findEntry(obj);
        if (existing != null) {
            return existing.value;
        }
        Node node = new Node(obj, obj2);
        this.size++;
        Node tail = this.tail;
        if (tail == null) {
            this.head = node;
            this.tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
            this.tail = node;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        // Different sizes settle inequality without walking either list.
        if (this.size != safeIterableMap.size) {
            return false;
        }
        Iterator iterator1 = iterator();
        Iterator iterator2 = safeIterableMap.iterator();
        while (true) {
            ListIteratorBase it = (ListIteratorBase) iterator1;
            if (it.hasNext()) {
                ListIteratorBase it2 = (ListIteratorBase) iterator2;
                if (it2.hasNext()) {
                    Map.Entry entry = (Map.Entry)it.next();
                    Object entry2 = it2.next();
                    // Entries are compared pairwise in iteration order, so two maps holding the
                    // same pairs added in different orders are not equal.
                    if (entry == null && entry2 != null || entry != null && !entry.equals(entry2)) {
                        return false;
                    }
                    continue;
                }
            }
            // Reached when either side runs out; the maps are equal only if both run out together.
            return !it.hasNext() && !((ListIteratorBase)iterator2).hasNext();
        }
    }

    public Object remove(Object obj) {
        Node removed = findEntry(obj);
        if (removed == null) {
            return null;
        }
        this.size--;
        WeakHashMap weakHashMap = this.iterators;
        // Iterators are told before the links change, because supportRemove reads the removed
        // node's prev and next to step past it.
        if (!weakHashMap.isEmpty()) {
            Iterator it = weakHashMap.keySet().iterator();
            while (it.hasNext()) {
                ((SupportRemove) it.next()).supportRemove(removed);
            }
        }
        Node prev = removed.prev;
        if (prev != null) {
            prev.next = removed.next;
        } else {
            this.head = removed.next;
        }
        Node next = removed.next;
        if (next != null) {
            next.prev = prev;
        } else {
            this.tail = prev;
        }
        // The detached node's links are cleared so it no longer points back into the list.
        removed.next = null;
        removed.prev = null;
        return removed.value;
    }

    @Override
    public final int hashCode() {
        // Entry hashes are added together, so the result does not depend on their order.
        Iterator iterator1 = iterator();
        int hashcode = 0;
        while (true) {
            ListIteratorBase it = (ListIteratorBase) iterator1;
            if (it.hasNext()) {
                hashcode += ((Map.Entry) it.next()).hashCode();
            } else {
                return hashcode;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        DirectionalIterator directionalIterator = new DirectionalIterator(this.head, this.tail, 0);
        this.iterators.put(directionalIterator, Boolean.FALSE);
        return directionalIterator;
    }

    public Node findEntry(Object obj) {
        Node current = this.head;
        // Uses key.equals(obj), so a null obj matches no key; an absent key walks the whole list
        // and returns null.
        while (current != null && !current.key.equals(obj)) {
            current = current.next;
        }
        return current;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator iterator1 = iterator();
        while (true) {
            ListIteratorBase it = (ListIteratorBase) iterator1;
            if(! it.hasNext()) {
                break;
            }
            sb.append(((Map.Entry)it.next()).toString());
            // The separator goes only between entries, so two entries give "[e1, e2]" with no
            // trailing comma.
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
