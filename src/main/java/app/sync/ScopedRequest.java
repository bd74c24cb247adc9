package app.sync;

import network.ApiError;

public final class ScopedRequest extends StatusResult {
    public final Object data;

    // Bits 2 and 4 of mask leave error and data at their null defaults.
    public ScopedRequest(LoadStatus status, ApiError error, Object data, int mask) {
        super(status, (mask & 2) != 0 ? null : error);
        Object value = (mask & 4) != 0 ? null : data;
        // For example, mask 6 drops both error and data and keeps only the status.
        this.data = value;
    }
}
