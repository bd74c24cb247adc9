package streamlink;

import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO;

import q4.p0_2;
import q4.t_2;

public final class StreamLinkDTOMapper {
    public final StreamLinkStreamMapper streamMapper;
    public final StreamLinkMetaDataMapper metaDataMapper;
    public final StreamLinkAssetsMapper assetsMapper;
    public final t_2 dtoAdapter;

    /**
     * All three mappers and moshi are stored as given; each is first passed to b0 with its
     * parameter name.
     */
    public StreamLinkDTOMapper(
            StreamLinkStreamMapper streamLinkStreamMapper,
            StreamLinkMetaDataMapper streamLinkMetaDataMapper,
            StreamLinkAssetsMapper streamLinkAssetsMapper,
            p0_2 moshi) {
        i4.a.b0(streamLinkStreamMapper, "streamLinkStreamMapper");
        i4.a.b0(streamLinkMetaDataMapper, "streamLinkMetaDataMapper");
        i4.a.b0(streamLinkAssetsMapper, "streamLinkAssetsMapper");
        i4.a.b0(moshi, "moshi");
        this.streamMapper = streamLinkStreamMapper;
        this.metaDataMapper = streamLinkMetaDataMapper;
        this.assetsMapper = streamLinkAssetsMapper;
        // The StreamLinkDTO adapter is obtained once at construction, not per mapping call.
        this.dtoAdapter = moshi.a(StreamLinkDTO.class);
    }
}
