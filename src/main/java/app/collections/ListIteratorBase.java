/*
 * Walks the linked nodes from a start node to an end node in the direction held by the
 * DirectionalIterator subclass, which every instance must be, since both direction reads cast this
 * to it. nextNode is what next() returns, and lastNode is the end bound. SafeIterableMap.remove
 * calls supportRemove before it unlinks a node, so the iterator can step around that node while
 * its links are still intact.
 */
package app.collections;

import java.util.Iterator;

public abstract class ListIteratorBase extends SupportRemove implements Iterator {
    public Node lastNode;

    public Node nextNode;

    public ListIteratorBase(Node start, Node end) {
        this.lastNode = end;
        this.nextNode = start;
    }

    @Override
    public final void supportRemove(Node node) {
        // The removed node is both the next one and the end bound, so it was the only node left to
        // visit; clearing both ends the walk.
        if (this.lastNode == node && node == this.nextNode) {
            this.lastNode = null;
            this.nextNode = null;
        }
        // A removed end bound moves one step back toward the start, so the walk still stops at a
        // node that stays in the list.
        if (this.lastNode == node) {
            DirectionalIterator directionalIterator = (DirectionalIterator) this;
            int i = directionalIterator.direction;

            Node node1 = this.lastNode;
            // direction 0 walks from head to tail, any other value backwards
            switch (i) {
                case 0:
                    node1 = node1.prev;
                    this.lastNode = node1;
                    break;
                default:
                    node1 = node1.next;
                    this.lastNode = node1;
                    break;
            }
        }
        Node node1 = this.nextNode;
        // The removed node still has its links at this point, so peekNextNode can step past it to
        // its neighbour.
        if (node1 == node) {
            this.nextNode = peekNextNode();
        }
    }

    @Override
    public final Object next() {
        Node current = this.nextNode;
        this.nextNode = peekNextNode();
        return current;
    }

    @Override
    public final boolean hasNext() {
        return this.nextNode != null;
    }

    public final Node peekNextNode() {
        DirectionalIterator directionalIterator = (DirectionalIterator) this;
        int i = directionalIterator.direction;
        Node node1 = this.nextNode;
        Node node2 = this.lastNode;
        // nextNode equal to lastNode means the end bound was just handed out; a null lastNode
        // means supportRemove emptied the range.
        if (node1 == node2 || node2 == null) {
            return null;
        }
        switch (i) {
            case 0:
                return node1.next;
            default:
                return node1.prev;
        }
    }
}
