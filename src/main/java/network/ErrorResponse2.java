package network;

import o.f_2;
import o.k_2;

/**
 * Error payload from the API: a numeric code, a required message and optional data.
 */
public final class ErrorResponse2 {
    public final int code;
    public final f_2 data;
    public final String message;

    public ErrorResponse2(int code, String message, f_2 data) {
        // Message is required; passing null throws at construction.
        i4.a.b0(message, "message");
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public final int hashCode() {
        int dataHash;
        // Hash folds code, then message, then data with the 31 multiplier; null data contributes
        // 0.
        int f = com.google.common.base.a.f(this.message, Integer.hashCode(this.code) * 31, 31);
        k_2 errorData = this.data;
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
        if (this.code != other.code || !i4.a.P(this.message, other.message) || !i4.a.P(this.data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "Error(code=" + this.code + ", message=" + this.message + ", data=" + this.data + ")";
    }
}
