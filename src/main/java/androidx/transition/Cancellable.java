/*
 * One cancel call stops whatever the implementing object has under way.
 */
package androidx.transition;

/**
 * Something under way that can be cancelled.
 */
public interface Cancellable {
    void cancel();
}
