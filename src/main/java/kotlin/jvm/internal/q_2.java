/*
 * Package-level declaration container used when full Kotlin reflection is absent. It wraps a Java
 * class, compares and hashes by that class, and throws on any request for members.
 */
package kotlin.jvm.internal;

public final class q_2 implements d_2 {
    public final Class h;

    /**
     * moduleName is accepted but not stored, so two containers for the same class are equal
     * whatever their module names.
     */
    public q_2(Class jClass, String moduleName) {
        this.h = jClass;
    }

    @Override
    public final Class a() {
        return this.h;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof q_2) && Intrinsics.areEqual(this.h, ((q_2) other).h);
    }

    @Override
    public final int hashCode() {
        return this.h.hashCode();
    }

    @Override
    public final String toString() {
        return this.h.toString() + " (Kotlin reflection is not available)";
    }

    @Override
    public final java.util.Collection getMembers() {
        throw new kotlin.jvm.KotlinReflectionNotSupportedError();
    }
}
