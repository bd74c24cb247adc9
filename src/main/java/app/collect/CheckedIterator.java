/*
 * Iterates the single element of a SingletonCollection exactly once. The owner's mod count is read
 * when the iterator is made. next and remove compare that count with the owner's current count and
 * throw ConcurrentModificationException if it has changed.
 */
package app.collect;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CheckedIterator implements Iterator {
    public final SingletonCollection owner;
    public final int expectedModCount;
    public boolean consumed;

    public CheckedIterator(SingletonCollection owner) {
        this.owner = owner;
        // checkModCount compares this value with getCurrentModCount on every next and every
        // remove.
        this.expectedModCount = SingletonCollection.getModCount(owner);
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        return this.advance();
    }

    @Override
    public final void remove() {
        this.checkModCount();
        // remove does not look at consumed, so it clears the owner even if next was never called.
        this.owner.clear();
    }

    public final void checkModCount() {
        SingletonCollection owner = this.owner;
        int currentModCount = SingletonCollection.getCurrentModCount(owner);
        if (currentModCount != this.expectedModCount) {
            int reportedModCount = SingletonCollection.getReportedModCount(owner);
            String message = "ModCount: " + reportedModCount + "; expected: " + this.expectedModCount;
            throw new ConcurrentModificationException(message);
        }
    }

    public final Object advance() {
        if (this.consumed) {
            throw new NoSuchElementException();
        } else {
            // consumed is set before the check runs, so hasNext is false afterwards even when the
            // check throws.
            this.consumed = true;
            this.checkModCount();
            return this.owner.element;
        }
    }
}
