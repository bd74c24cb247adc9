package network;

/**
 * Broad categories for failed API calls; Unknown covers anything unmatched.
 */
public enum ErrorType {
    BadRequest,
    NotAuthenticated,
    Forbidden,
    NotFound,
    ServerError,
    ConnectionError,
    Unknown;

    /**
     * Built once from values() so callers share one list instead of copying the array on every
     * call.
     */
    private static final g5.a entries = i4.a.G0(values());

    public static g5.a getEntries() {
        return entries;
    }
}
