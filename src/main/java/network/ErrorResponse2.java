/*
 * Holds an error code, a required message and an optional data map, with equals, hashCode and
 * toString over all three fields so two responses with the same contents compare equal.
 */
package network;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResponse2 {
    public final int code;
    public final ArrayMap data;
    public final String message;

    public ErrorResponse2(int code, String message, ArrayMap data) {
        // message must not be null; data may be null.
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public final int hashCode() {
        int dataHash;
        // The fields are folded as (code hash × 31 + message hash) × 31 + data hash, with a null
        // map counting as 0, so equal code, message and data always give equal hashes.
        int f = (Integer.hashCode(this.code) * 31 + this.message.hashCode()) * 31;
        SimpleArrayMap errorData = this.data;
        if (errorData == null) {
            dataHash = 0;
        } else {
            dataHash = errorData.hashCode();
        }
        return f + dataHash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResponse2)) {
            return false;
        }
        ErrorResponse2 other = (ErrorResponse2) obj;
        // data is compared with the map's own equals, so two separate maps holding the same
        // entries match.
        if (this.code != other.code || !Intrinsics.areEqual(this.message, other.message) || !Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "Error(code=" + this.code + ", message=" + this.message + ", data=" + this.data + ")";
    }
}
