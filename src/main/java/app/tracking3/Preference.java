/*
 * Pairs a string key with a nullable Long value and compares by content: equals matches both
 * fields null-tolerantly, and hashCode combines them so equal instances hash alike.
 */
package app.tracking3;

import kotlin.jvm.internal.Intrinsics;

public final class Preference {

    public final String key;

    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preference)) {
            return false;
        }
        Preference preference = (Preference) obj;
        String otherKey = preference.key;
        if (!Intrinsics.areEqual(this.key, otherKey)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, preference.value);
    }

    @Override
    public final int hashCode() {
        // Requires a non-null key, though equals accepts null keys. A key hashing to 2 with a null
        // value gives 2 * 31 + 0 = 62.
        int hashCode = this.key.hashCode() * 31;
        Long value = this.value;
        return hashCode + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        // A null value prints as null, for example Preference(key=k, value=null).
        return "Preference(key=" + this.key + ", value=" + this.value + ')';
    }
}
