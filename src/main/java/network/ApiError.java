/*
 * Pairs a required ErrorType with an optional ErrorResponse2 and gives the pair value semantics:
 * equals, hashCode and toString all use both fields.
 */
package network;

import kotlin.jvm.internal.Intrinsics;

public final class ApiError {
    public final ErrorResponse2 errorResponse;
    public final ErrorType type;

    public ApiError(ErrorType type, ErrorResponse2 errorResponse) {
        // type must not be null; errorResponse may be null and then counts as 0 in hashCode.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.errorResponse = errorResponse;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiError)) {
            return false;
        }
        ApiError other = (ApiError) obj;
        if (this.type != other.type || !Intrinsics.areEqual(this.errorResponse, other.errorResponse)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int errorResponseHash;
        // The result is type hash times 31 plus the response hash, matching equals, which compares
        // both fields.
        int hashCode = this.type.hashCode() * 31;
        ErrorResponse2 response = this.errorResponse;
        if (response == null) {
            errorResponseHash = 0;
        } else {
            errorResponseHash = response.hashCode();
        }
        return hashCode + errorResponseHash;
    }

    @Override
    public final String toString() {
        return "ApiError(type=" + this.type + ", errorResponse=" + this.errorResponse + ")";
    }
}
