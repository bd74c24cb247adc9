package nl.telmelia.player.library.domain.player.model

import java.io.Serializable
import com.bitmovin.player.api.source.SourceType
import playback.AvType
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

/**
 * Describes a source for the player to play.
 */
interface NPOSourceConfig : Serializable {

    /**
     * (required) The stream URL for the player to play.
     */
    val streamUrl: String

    /**
     * (required) A unique identifier from the content.
     */
    val uniqueId: String

    /**
     * (optional) Used to define the subtitles required for the player.
     */
    val subtitles: List<Subtitle>
        get() = emptyList()

    /**
     * (optional) This is the drm token to be used for the given streamUrl.
     */
    val drmToken: String?
        get() = null

    /**
     * (optional) To determine if autoplay should be used.
     */
    val autoPlay: Boolean
        get() = false

    /**
     * (optional) The SourceType of the stream. Defaults to SourceType.Progressive.
     */
    val sourceType: SourceType
        get() = SourceType.Progressive

    /**
     * (optional) The URL of a static image to render before the user has started playing.
     */
    val imageUrl: String?
        get() = null

    /**
     * (optional) The thumbnail track of the stream.
     */
    val thumbnailTrack: String?
        get() = null

    /**
     * (optional) A type that describes the type of sound of the stream.
     */
    val avType: AvType?
        get() = null

    /**
     * (optional) Used to determine where the player should start.
     */
    val startOffset: Double
        get() = 0.0

    /**
     * (optional) Used to overlay the title.
     */
    val title: String?
        get() = null

    /**
     * (optional) Used to show we are dealing with a livestream.
     */
    val isLiveStream: Boolean?
        get() = null

    /**
     * (internal) Used to notify the player source is offline.
     */
    val isOfflineSource: Boolean
        get() = false

    /**
     * (optional) The duration of the stream in milliseconds.
     */
    val durationInMillis: Long?
        get() = null

    /**
     * (optional) description of the stream.
     */
    val description: String?
        get() = null

    /**
     * (optional) pre roll ad url.
     */
    val preRollAdUrl: String?
        get() = null

    /**
     * (optional) metadata of the stream.
     */
    val metadata: Map<String, String>?
        get() = null
}
