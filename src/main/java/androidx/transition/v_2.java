package androidx.transition;

/**
 * Something under way that can be cancelled.
 */
public interface v_2 {
    void cancel();
}
