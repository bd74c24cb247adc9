/*
 * Stateless static helpers; the private constructor stops the class from being instantiated.
 */
package android.support.v4.media;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Shared helpers: each folds a few repeated statements of its callers into one call.
 */
public final class SharedCalls {
    private SharedCalls() {
    }

    /** A generated-style descriptor of elementsCount elements whose first element is already added. */
    public static PluginGeneratedSerialDescriptor descriptorWithFirstElement(String serialName, kotlinx.serialization.internal.GeneratedSerializer<?> generatedSerializer,
            int elementsCount, String firstElementName, boolean firstElementOptional) {
        PluginGeneratedSerialDescriptor descriptor =
                new PluginGeneratedSerialDescriptor(serialName, generatedSerializer, elementsCount);
        // Only the first element is added here. The caller must add the other elementsCount minus
        // 1, for example two more for a count of 3.
        descriptor.addElement(firstElementName, firstElementOptional);
        return descriptor;
    }

    /**
     * Checks that a serializer's argument is not null and returns the error its caller throws for
     * an operation it does not implement. The last argument is unused.
     */
    public static Throwable notImplemented(Object value, String paramName, String message, int unused) {
        // A null value throws NullPointerException naming paramName, before any error is built.
        Intrinsics.checkNotNullParameter(value, paramName);
        // Returned rather than thrown, so the caller writes throw around the call and its own code
        // shows that execution ends there.
        return new NotImplementedError(message);
    }

    /** Takes a value that its caller carries along but does not use; any value, null too, passes. */
    public static void ignore(Object unused) {
    }
}
