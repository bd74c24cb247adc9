/*
 * Holds the stream, metadata and assets part mappers together with a Moshi JSON adapter for
 * StreamLinkDTO. The constructor only stores the mappers and builds the adapter once.
 */
package streamlink;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO;

public final class StreamLinkDTOMapper {
    public final StreamLinkStreamMapper streamMapper;
    public final StreamLinkMetaDataMapper metaDataMapper;
    public final StreamLinkAssetsMapper assetsMapper;
    public final JsonAdapter<StreamLinkDTO> streamLinkDTOJsonAdapter;

    /**
     * All three mappers and moshi are stored as given; each is first checked for null.
     */
    public StreamLinkDTOMapper(
            StreamLinkStreamMapper streamLinkStreamMapper,
            StreamLinkMetaDataMapper streamLinkMetaDataMapper,
            StreamLinkAssetsMapper streamLinkAssetsMapper,
            Moshi moshi) {
        Intrinsics.checkNotNullParameter(streamLinkStreamMapper, "streamLinkStreamMapper");
        Intrinsics.checkNotNullParameter(streamLinkMetaDataMapper, "streamLinkMetaDataMapper");
        Intrinsics.checkNotNullParameter(streamLinkAssetsMapper, "streamLinkAssetsMapper");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.streamMapper = streamLinkStreamMapper;
        this.metaDataMapper = streamLinkMetaDataMapper;
        this.assetsMapper = streamLinkAssetsMapper;
        // The adapter is created once per mapper instance from the given Moshi, so every later use
        // shares the same StreamLinkDTO adapter.
        this.streamLinkDTOJsonAdapter = moshi.adapter(StreamLinkDTO.class);
    }
}
