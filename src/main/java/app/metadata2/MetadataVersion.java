/*
 * A BinaryVersion whose constructor copies the given numbers before passing them on, so later
 * changes to the caller's array cannot alter the version. CURRENT is version 1.0.7.
 */
package app.metadata2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;

public final class MetadataVersion extends BinaryVersion {
    public static final MetadataVersion CURRENT = new MetadataVersion(1, 0, 7);

    static {
        new MetadataVersion();
    }

    public MetadataVersion(int... numbers) {
        super(checkNumbers(numbers));
    }

    private static int[] checkNumbers(int[] numbers) {
        Intrinsics.checkNotNullParameter(numbers, "numbers");
        return Arrays.copyOf(numbers, numbers.length);
    }
}
