/*
 * A successful outcome holding any value, including null. Two successes are equal when their
 * values are equal by equals, with null equal to null. A null value hashes as 0.
 */
package result;

import kotlin.jvm.internal.Intrinsics;

public final class Success extends Result {

    public final Object value;

    public Success(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;

        if (obj instanceof Success) {
            Object obj2 = this.value;
            Object obj3 = ((Success) obj).value;
            if (Intrinsics.areEqual(obj2, obj3)) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {

        Object obj = this.value;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }
}
