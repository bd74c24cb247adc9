package kotlin.jvm.internal;

/**
 * Adds no members to kotlin.reflect.KType.
 */
public interface k_2 extends kotlin.reflect.KType {
}
