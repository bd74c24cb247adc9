package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serializable base of the source surrogates.
 *
 * The source URL is stored in the field matching its [SourceType], and the poster and start offset
 * settings are collected in [options]. Only these fields are serialized, and only when they differ
 * from their defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal sealed class Source2 protected constructor(
    @Transient private val url: String? = null,
    @Transient private val type: SourceType? = null,
    @Transient private val posterString: String? = null,
    @Transient private val isPersistentPoster: Boolean = false,
    @Transient private val sourceOptions: SourceOptions? = null,
) {
    /**
     * The DASH manifest URL associated with this source configuration.
     */
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var dash: String? = null
        /**
         * Private setters leave the init block as the only place these fields are assigned, which
         * keeps them consistent with the constructor values.
         */
        private set

    /**
     * The HLS manifest URL associated with this source configuration.
     */
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var hls: String? = null
        private set

    /**
     * The Microsoft Smooth Streams manifest URL associated with this source configuration.
     */
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var smooth: String? = null
        private set

    /**
     * The progressive MP4 URL associated with this source configuration.
     */
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var progressive: String? = null
        private set

    /**
     * Additional options of this source: poster persistence and start offset.
     */
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var options: SourceOptionsContainer = SourceOptionsContainer()
        private set

    // The config fields that each surrogate holds in its own constructor
    abstract val title: String?
    abstract val description: String?
    abstract val subtitleTracks: List<SubtitleTrack>
    abstract val thumbnailTrack: ThumbnailTrack?
    abstract val drm: DrmConfig?
    abstract val vr: VrConfig
    abstract val videoCodecPriority: List<String>
    abstract val audioCodecPriority: List<String>
    abstract val metadata: Map<String, String>?

    // The URL of each source type, as SourceInfoExtractor reads them
    val dashUrl: String? get() = dash
    val hlsUrl: String? get() = hls
    val smoothUrl: String? get() = smooth
    val progressiveUrl: String? get() = progressive

    /**
     * Only one URL field is filled, chosen by type. A null type leaves all four unset, so none is
     * encoded.
     */
    init {
        when (type) {
            SourceType.Dash -> dash = url
            SourceType.Hls -> hls = url
            SourceType.Smooth -> smooth = url
            SourceType.Progressive -> progressive = url
            null -> { /* do nothing */ }
        }

        // Persistence is recorded only when a poster string is present. The poster string itself
        // is not copied into options.
        if (posterString != null) {
            options.persistentPoster = isPersistentPoster
        }

        // Start offset settings are copied only when SourceOptions are given. Otherwise options
        // keeps its defaults and is omitted from output.
        if (sourceOptions != null) {
            options.startOffset = sourceOptions.startOffset
            options.startOffsetTimelineReference = sourceOptions.startOffsetTimelineReference
        }
    }
}
