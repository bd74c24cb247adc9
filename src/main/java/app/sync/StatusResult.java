/*
 * Pairs a LoadStatus, which the constructor requires to be non-null, with an ApiError that may be
 * null.
 */
package app.sync;

import network.ApiError;

public class StatusResult {
    public final LoadStatus status;
    public final ApiError data;

    public StatusResult(LoadStatus status, ApiError data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
    }
}
