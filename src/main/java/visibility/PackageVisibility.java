package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

import kotlin.jvm.internal.Intrinsics;

public final class PackageVisibility extends Visibility {
    /**
     * Shared instance. compareTo uses identity, so another instance made with the public
     * constructor compares as -1 against this one.
     */
    public static final PackageVisibility PACKAGE = new PackageVisibility();

    public PackageVisibility() {
        super("package", false);
    }

    /**
     * Returns 0 for this same instance, 1 for Private or PrivateToThis, and -1 for every other
     * visibility.
     */
    @Override
    public final Integer compareTo(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        if (this == visibility) return 0;
        Visibilities visibilities = Visibilities.INSTANCE;
        if (visibility == Visibilities.Private.INSTANCE || visibility == Visibilities.PrivateToThis.INSTANCE) {
            return 1;
        }
        return -1;
    }

    @Override
    public final String getInternalDisplayName() {
        // Renders as public with the package note in a block comment, as written here.
        return "public/*package*/";
    }

    @Override
    public final Visibility normalize() {
        // Normalizing always yields Protected, whatever the instance.
        return Visibilities.Protected.INSTANCE;
    }
}
