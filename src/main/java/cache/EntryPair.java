/*
 * Holds an OkHttp request together with a response; the class only stores them.
 */
package cache;

import okhttp3.Request;
import okhttp3.Response;

public final class EntryPair {
    public final Request request;

    public final Response response;

    public EntryPair(Request request, Response cast2) {
        this.request = request;
        this.response = cast2;
    }
}
