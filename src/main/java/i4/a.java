package i4;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks of compiled Kotlin code, by the short names its callers use.
 */
public final class a {
    private a() {
    }

    /** Throws when a parameter that must not be null is null. */
    public static void b0(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Throws when an expression that must not be null is null. */
    public static void a0(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws when the value is null. */
    public static void Y(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Equality that takes two nulls as equal. */
    public static boolean P(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
