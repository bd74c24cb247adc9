package kotlin.jvm.internal;

/**
 * Adds no members to r5.y_2.
 */
public interface k_2 extends r5.y_2 {
}
