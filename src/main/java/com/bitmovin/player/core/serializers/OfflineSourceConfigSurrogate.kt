package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig
import java.io.File
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.OfflineSourceConfigSurrogate")
internal class OfflineSourceConfigSurrogate(
    @Transient private val url: String = "",
    @Transient private val type: SourceType = SourceType.Progressive,
    override val title: String?,
    override val description: String? = null,
    private val poster: String? = null,
    private val isPersistentPoster: Boolean = false,
    @Transient private val sourceOptions: SourceOptions? = null,
    override val subtitleTracks: List<@Contextual SubtitleTrack> = emptyList(),
    override val thumbnailTrack: @Contextual ThumbnailTrack?,
    @Serializable(with = DrmConfigSerializer::class)
    override val drm: DrmConfig? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val vr: @Contextual VrConfig = VrConfig(),
    override val videoCodecPriority: List<String> = emptyList(),
    override val audioCodecPriority: List<String> = emptyList(),
    override val metadata: Map<String, String>? = null,
    @SerialName("drm_key")
    val drmId: ByteArray?,
    @Transient private val cacheDirectory: File? = null,
    @Transient private val trackStateFile: File? = null,
    @SerialName("restrict_to_offline")
    val isRestrictToOffline: Boolean,
) : Source2(url, type, poster, isPersistentPoster, sourceOptions) {

    // The files themselves are not serialized, only their absolute paths.
    @SerialName("cache_dir")
    val cacheDir: String? = cacheDirectory?.absolutePath

    /**
     * Holds the track state file's absolute path, or null when no trackStateFile was passed, in
     * the same way as cacheDir.
     */
    @SerialName("state_file")
    val stateFile: String? = trackStateFile?.absolutePath
}
