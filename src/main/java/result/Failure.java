/*
 * A failed outcome holding a throwable. Two failures are equal when their throwables are equal by
 * equals. hashCode calls the throwable directly, so a null throwable throws there.
 */
package result;

import kotlin.jvm.internal.Intrinsics;

public final class Failure extends Result {
    public final Throwable exception;

    public Failure(Throwable th) {
        this.exception = th;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj instanceof Failure) {
            Throwable th = this.exception;
            Throwable other = ((Failure) obj).exception;
            if (Intrinsics.areEqual(th, other)) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }
}
