package visibility;

import a6.q1_2;
import a6.u1_2;

/**
 * Only the rendered name and c() are overridden; comparison is inherited from u1_2.
 */
public final class ProtectedStaticVisibility extends u1_2 {
    public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility();

    public ProtectedStaticVisibility() {
        super("protected_static", true);
    }

    @Override
    public final String b() {
        return "protected/*protected static*/";
    }

    @Override
    public final u1_2 c() {
        return q1_2.c;
    }
}
