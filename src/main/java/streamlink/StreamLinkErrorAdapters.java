package streamlink;

import nl.telmelia.player.library.data.stream_link.model.StreamLinkErrorMessageResponse;
import nl.telmelia.player.library.data.stream_link.model.StreamLinkErrorStatusResponse;

import q4.p0_2;
import q4.t_2;

public final class StreamLinkErrorAdapters {
    public final t_2 errorMessageAdapter;
    public final t_2 errorStatusAdapter;

    /**
     * Each adapter is created once here, one for each error response class, and then reused.
     */
    public StreamLinkErrorAdapters(p0_2 moshi) {
        i4.a.b0(moshi, "moshi");
        this.errorMessageAdapter = moshi.a(StreamLinkErrorMessageResponse.class);
        this.errorStatusAdapter = moshi.a(StreamLinkErrorStatusResponse.class);
    }
}
