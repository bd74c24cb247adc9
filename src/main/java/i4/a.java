/*
 * Forwards each call to the matching Kotlin runtime helper in Intrinsics or CollectionsKt, with no
 * logic of its own.
 */
package i4;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/** The null and equality checks that compiled Kotlin code calls. */
public final class a {
    /**
     * Private, so the class is used only through its static methods.
     */
    private a() {
    }

    /** Fails when a parameter that may not be null is null. */
    public static void b0(Object value, String paramName) {
        // Throws, naming paramName, when value is null; otherwise it just returns.
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Fails when an expression that may not be null is null. */
    public static void a0(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Fails when the value is null. */
    public static void Y(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Equality that takes null into account. */
    public static boolean P(Object first, Object second) {
        // Two nulls count as equal and one null as unequal; otherwise first.equals(second)
        // decides.
        return Intrinsics.areEqual(first, second);
    }

    /** Throws: a lateinit property was read before it was set. */
    public static void m2(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Throws: an index went past Int.MAX_VALUE. */
    public static void k2() {
        CollectionsKt.throwIndexOverflow();
    }
}
