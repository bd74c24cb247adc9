package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

/**
 * Only the rendered name and c() are overridden; comparison is inherited from Visibility.
 */
public final class ProtectedStaticVisibility extends Visibility {
    /**
     * Shared instance that callers reference instead of constructing new ones.
     */
    public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility();

    public ProtectedStaticVisibility() {
        super("protected_static", true);
    }

    @Override
    public final String getInternalDisplayName() {
        return "protected/*protected static*/";
    }

    @Override
    public final Visibility normalize() {
        // Like PackageVisibility, this normalizes to Protected, so both collapse to the same
        // visibility after normalize.
        return Visibilities.Protected.INSTANCE;
    }
}
