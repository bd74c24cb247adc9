/*
 * Converts between the player library's source config and the player's own. toSourceConfig fills
 * the player's fields and writes autoplay, av type, unique id and live flag into its metadata as
 * text, and toPlayerSourceConfig reads those entries back. The written entries come after the
 * source's own metadata, so they replace entries with the same keys, and a null av type or live
 * flag writes no entry; for example autoPlay true with isLiveStream null adds the autoplay entry
 * "true" and no live entry. toAvType prefers the av type name stored in the metadata and falls
 * back to the video qualities only when that name is missing or matches no AvType. toPlayerUiUrl
 * turns a plain file path into a file URI and returns anything containing "://" unchanged.
 */
package mapper

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import java.io.File
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.stream_link.model.NPOSourceConfigMetadataKeys
import nl.telmelia.player.library.domain.stream_link.model.Subtitle
import playback.AvType

/**
 * The player's config of this source. What the player's config has no field for (autoplay, the
 * av type, the unique id and the live flag) goes into its metadata, as text.
 */
fun NPOSourceConfig.toSourceConfig(): SourceConfig = SourceConfig(
    url = streamUrl,
    type = sourceType,
    title = title,
    description = description,
    posterSource = imageUrl,
    subtitleTracks = subtitles.map { it.toSubtitleTrack() },
    thumbnailTrack = thumbnailTrack?.let { ThumbnailTrack(it) },
    // The license server is the one that the stream's manifest names; the token goes with each
    // license request.
    drmConfig = drmToken?.let { token ->
        WidevineConfig(null).apply { httpHeaders = mapOf("Authorization" to token) }
    },
    options = SourceOptions(startOffset = startOffset),
    metadata = (metadata ?: emptyMap()) + listOfNotNull(
        NPOSourceConfigMetadataKeys.METADATA_KEY_AUTOPLAY to autoPlay.toString(),
        avType?.let { NPOSourceConfigMetadataKeys.METADATA_KEY_AV_TYPE to it.name },
        NPOSourceConfigMetadataKeys.METADATA_KEY_UNIQUE_ID to uniqueId,
        isLiveStream?.let { NPOSourceConfigMetadataKeys.METADATA_KEY_IS_LIVE to it.toString() },
    ),
)

/**
 * The subtitle's url also serves as the track id; the read-back uses the track's url, label and
 * language.
 */
private fun Subtitle.toSubtitleTrack() = SubtitleTrack(url = url, label = label, id = url, language = iso)

/**
 * The source config that [toSourceConfig] made, read back from the player's config; [durationInSeconds]
 * is what the player measured.
 */
fun SourceConfig.toPlayerSourceConfig(avType: AvType?, durationInSeconds: Long): NPOSourceConfig {
    // Null metadata reads as empty, so each key below then gives null.
    val values = metadata ?: emptyMap()
    // Missing entries fall back: the unique id to the stream url, autoplay to false because a null
    // string is not "true", and the live flag stays null rather than false. Null labels and
    // languages become empty strings, a missing start offset becomes 0.0, and the duration
    // converts from seconds, so 90 becomes 90000. The av type comes from the caller, not from the
    // metadata.
    return PlayerSourceConfig(
        streamUrl = url,
        uniqueId = values[NPOSourceConfigMetadataKeys.METADATA_KEY_UNIQUE_ID] ?: url,
        subtitles = subtitleTracks.map { PlayerSubtitle(it.label ?: "", it.language ?: "", it.url) },
        drmToken = drmConfig?.httpHeaders?.get("Authorization"),
        autoPlay = values[NPOSourceConfigMetadataKeys.METADATA_KEY_AUTOPLAY].toBoolean(),
        sourceType = type,
        imageUrl = posterSource,
        thumbnailTrack = thumbnailTrack?.url,
        avType = avType,
        startOffset = options.startOffset ?: 0.0,
        title = title,
        isLiveStream = values[NPOSourceConfigMetadataKeys.METADATA_KEY_IS_LIVE]?.toBoolean(),
        durationInMillis = durationInSeconds * 1000,
        description = description,
        metadata = metadata,
    )
}

/**
 * The av type that the source was loaded with, else told from its tracks: a source without video
 * qualities is audio.
 */
fun Source.toAvType(): AvType =
    config.metadata?.get(NPOSourceConfigMetadataKeys.METADATA_KEY_AV_TYPE)?.let { name ->
        AvType.entries.firstOrNull { it.name == name }
    } ?: if (availableVideoQualities.isEmpty()) AvType.AUDIO else AvType.VIDEO

/**
 * The address that the player's web UI loads a cached UI file from; an address stays as it is.
 */
fun String.toPlayerUiUrl(): String = if (contains("://")) this else File(this).toURI().toString()

/**
 * A plain value implementation of NPOSourceConfig, so two read-backs with equal fields compare
 * equal.
 */
private data class PlayerSourceConfig(
    override val streamUrl: String,
    override val uniqueId: String,
    override val subtitles: List<Subtitle>,
    override val drmToken: String?,
    override val autoPlay: Boolean,
    override val sourceType: SourceType,
    override val imageUrl: String?,
    override val thumbnailTrack: String?,
    override val avType: AvType?,
    override val startOffset: Double,
    override val title: String?,
    override val isLiveStream: Boolean?,
    override val durationInMillis: Long?,
    override val description: String?,
    override val metadata: Map<String, String>?,
) : NPOSourceConfig {
    // A read-back config never carries a pre-roll ad.
    override val preRollAdUrl: String? get() = null
}

/**
 * Holds the three subtitle values read back from a player track.
 */
private data class PlayerSubtitle(
    override val label: String,
    override val iso: String,
    override val url: String,
) : Subtitle
