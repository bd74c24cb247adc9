/*
 * Adapts a stream link response to the player's NPOSourceConfig by copying every value out of the
 * response once, in the constructor, and serving the copies from the getters. The metadata section
 * supplies the id, title, description, poster and duration. The stream section supplies the url,
 * AV type, live flag, profile and DRM token. The optional assets section supplies subtitles, the
 * thumbnail track and the pre-roll ad url. autoPlay, the start offset and the offline flag are not
 * stored; they come from the interface's default implementations.
 */
package app.player.source;

import com.bitmovin.player.api.source.SourceType;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import playback.AvType;

import nl.telmelia.player.library.domain.player.model.NPOSourceConfig;
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkAssets;
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse;

public final class StreamLinkSourceConfig implements NPOSourceConfig {
    public final String uniqueId;
    public final String streamUrl;
    public final String title;
    public final String description;
    public final String imageUrl;
    public final AvType avType;
    public final Boolean liveStream;
    public final SourceType sourceType;
    public final String drmToken;
    public final Long durationInMillis;
    public final List subtitles;
    public final String thumbnailTrack;
    public final String preRollAdUrl;
    public final Map metadata;

    /**
     * The response's metadata and stream sections are dereferenced without checks, so both must be
     * present; only assets is treated as optional.
     */
    public StreamLinkSourceConfig(StreamLinkResponse streamLinkResponse) {
        super();
        this.uniqueId = streamLinkResponse.getMetadata().getPrid();
        this.streamUrl = streamLinkResponse.getStream().getStreamURL();
        this.title = streamLinkResponse.getMetadata().getTitle();
        this.description = streamLinkResponse.getMetadata().getDescription();
        this.imageUrl = streamLinkResponse.getMetadata().getPoster();
        this.avType = streamLinkResponse.getStream().getAvType();
        // Boxed values: liveStream here and durationInMillis below keep whatever reference the
        // response returns, including null.
        this.liveStream = streamLinkResponse.getStream().isLiveStream();
        this.sourceType = streamLinkResponse.getStream().getStreamProfile();
        this.drmToken = streamLinkResponse.getStream().getDrmToken();
        this.durationInMillis = streamLinkResponse.getMetadata().getDurationInMillis();
        StreamLinkAssets assets = streamLinkResponse.getAssets();
        List subtitles;
        // The assignment inside the condition reads subtitles only when assets exists. A missing
        // assets section or a null list both end up as an empty list, so getSubtitles never
        // returns null.
        if (assets == null || (subtitles = assets.getSubtitles()) == null) {
            subtitles = CollectionsKt.emptyList();
        }
        this.subtitles = subtitles;
        StreamLinkAssets thumbnailAssets = streamLinkResponse.getAssets();
        // Assets is fetched again for each field and null-checked each time; without assets,
        // thumbnailTrack and preRollAdUrl are null rather than empty.
        this.thumbnailTrack = thumbnailAssets != null ? thumbnailAssets.getScrubbingThumbnail() : null;
        StreamLinkAssets preRollAssets = streamLinkResponse.getAssets();
        this.preRollAdUrl = preRollAssets != null ? preRollAssets.getPreRollAdUrl() : null;
        // One-entry map whose only key, StreamLink JSON, holds the unparsed response text; this
        // map is the whole of getMetadata's result.
        this.metadata = MapsKt.mapOf(new Pair<>("StreamLink JSON", streamLinkResponse.getUnparsedStreamLinkDTOString()));
    }

    @Override
    public final boolean getAutoPlay() {
        // Java classes do not inherit Kotlin interface default bodies, so the compiled
        // DefaultImpls helper is called explicitly here, and likewise for getStartOffset and
        // isOfflineSource.
        return nl.telmelia.player.library.domain.player.model.NPOSourceConfig.DefaultImpls.getAutoPlay(this);
    }

    @Override
    public final AvType getAvType() {
        return avType;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final String getDrmToken() {
        return drmToken;
    }

    @Override
    public final Long getDurationInMillis() {
        return durationInMillis;
    }

    @Override
    public final String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the metadata of this source, holding the unparsed stream link response.
     */
    @Override
    public final Map getMetadata() {
        return metadata;
    }

    @Override
    public final String getPreRollAdUrl() {
        return preRollAdUrl;
    }

    @Override
    public final SourceType getSourceType() {
        return sourceType;
    }

    @Override
    public final double getStartOffset() {
        return nl.telmelia.player.library.domain.player.model.NPOSourceConfig.DefaultImpls.getStartOffset(this);
    }

    @Override
    public final String getStreamUrl() {
        return streamUrl;
    }

    @Override
    public final List getSubtitles() {
        return subtitles;
    }

    @Override
    public final String getThumbnailTrack() {
        return thumbnailTrack;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getUniqueId() {
        return uniqueId;
    }

    @Override
    public final Boolean isLiveStream() {
        return liveStream;
    }

    @Override
    public final boolean isOfflineSource() {
        return nl.telmelia.player.library.domain.player.model.NPOSourceConfig.DefaultImpls.isOfflineSource(this);
    }
}
