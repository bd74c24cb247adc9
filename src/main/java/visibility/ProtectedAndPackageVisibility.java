package visibility;

import a6.l1_2;
import a6.o1_2;
import a6.p1_2;
import a6.q1_2;
import a6.t1_2;
import a6.u1_2;

import b5.f_2;

public final class ProtectedAndPackageVisibility extends u1_2 {
    public static final ProtectedAndPackageVisibility PROTECTED_AND_PACKAGE = new ProtectedAndPackageVisibility();

    public ProtectedAndPackageVisibility() {
        super("protected_and_package", true);
    }

    /**
     * Returns 0 when i4.a.P matches, null for l1_2.c, 1 for o1_2.c or p1_2.c, and -1 otherwise.
     * Callers must handle a null result.
     */
    @Override
    public final Integer a(u1_2 visibility) {
        i4.a.b0(visibility, "visibility");
        if (i4.a.P(this, visibility)) return 0;
        // l1_2.c is tested before the o1_2/p1_2 checks, so it never reaches the -1 branch.
        if (visibility == l1_2.c) return null;
        f_2 visibilities = t1_2.a_3;
        if (visibility != o1_2.c && visibility != p1_2.c) {
            return -1;
        }
        return 1;
    }

    @Override
    public final String b() {
        return "protected/*protected and package*/";
    }

    @Override
    public final u1_2 c() {
        return q1_2.c;
    }
}
