package cache;

import http.Cast2;
import http.NetworkRequest;

/**
 * Pairs a request with its response in final fields.
 */
public final class EntryPair {
    public final NetworkRequest request;

    public final Cast2 response;

    public EntryPair(NetworkRequest request, Cast2 cast2) {
        this.request = request;
        this.response = cast2;
    }
}
