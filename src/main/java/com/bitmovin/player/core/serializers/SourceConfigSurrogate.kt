package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Internal-use only class for serializing SourceConfigs.
 *
 * The url, type and source options are not serialized themselves.
 */
@Serializable
@OptIn(ExperimentalSerializationApi::class)
internal class SourceConfigSurrogate @OptIn(InternalSourceApi::class) constructor(
    @Transient
    val url: String = "",
    @Transient
    val type: SourceType = SourceType.Progressive,
    override val title: String?,
    override val description: String? = null,
    val poster: String? = null,
    val isPersistentPoster: Boolean = false,
    @Transient
    val sourceOptions: SourceOptions? = null,
    override val subtitleTracks: List<@Contextual SubtitleTrack> = emptyList(),
    override val thumbnailTrack: @Contextual ThumbnailTrack?,
    @Serializable(with = DrmConfigSerializer::class)
    override val drm: DrmConfig? = null,
    // Only written when it differs from the default config
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val vr: @Contextual VrConfig = VrConfig(),
    override val videoCodecPriority: List<String> = emptyList(),
    override val audioCodecPriority: List<String> = emptyList(),
    override val metadata: Map<String, String>? = null,
) : Source2(url, type, poster, isPersistentPoster, sourceOptions)
