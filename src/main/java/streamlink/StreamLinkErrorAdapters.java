/*
 * Holds two Moshi JSON adapters for stream link error bodies, one for the message form and one for
 * the status form. Both are built once when the object is constructed.
 */
package streamlink;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import nl.telmelia.player.library.data.stream_link.model.StreamLinkErrorMessageResponse;
import nl.telmelia.player.library.data.stream_link.model.StreamLinkErrorStatusResponse;

public final class StreamLinkErrorAdapters {
    public final JsonAdapter<StreamLinkErrorMessageResponse> messageResponseAdapter;
    public final JsonAdapter<StreamLinkErrorStatusResponse> statusResponseAdapter;

    public StreamLinkErrorAdapters(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Each moshi.adapter call resolves the adapter for its class right away, so a class Moshi
        // cannot handle makes the constructor throw.
        this.messageResponseAdapter = moshi.adapter(StreamLinkErrorMessageResponse.class);
        this.statusResponseAdapter = moshi.adapter(StreamLinkErrorStatusResponse.class);
    }
}
