package visibility;

import a6.o1_2;
import a6.p1_2;
import a6.q1_2;
import a6.t1_2;
import a6.u1_2;

import b5.f_2;

public final class PackageVisibility extends u1_2 {
    public static final PackageVisibility PACKAGE = new PackageVisibility();

    public PackageVisibility() {
        super("package", false);
    }

    /**
     * Returns 0 for this same instance, 1 for o1_2.c or p1_2.c, and -1 for every other visibility.
     */
    @Override
    public final Integer a(u1_2 visibility) {
        i4.a.b0(visibility, "visibility");
        if (this == visibility) return 0;
        f_2 visibilities = t1_2.a_3;
        if (visibility == o1_2.c || visibility == p1_2.c) {
            return 1;
        }
        return -1;
    }

    @Override
    public final String b() {
        return "public/*package*/";
    }

    @Override
    public final u1_2 c() {
        return q1_2.c;
    }
}
