/*
 * Holds everything needed to load one source, as mutable fields with defaults; JvmOverloads gives
 * Java a constructor for each leading subset of parameters. It is parcelled by writing itself as
 * one Serializable. So every field, including fields of subclasses such as OfflineSourceConfig,
 * must be serializable or transient.
 */
package com.bitmovin.player.api.source

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.LabelingConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.core.media2.detectSourceType
import java.io.Serializable

/**
 * Configuration of a source: the [url] of its stream of [type], its descriptive data, the extra
 * subtitle and thumbnail tracks, DRM, labels, VR, the codecs preferred in order, its options and
 * free [metadata]. It is written to a parcel as a whole.
 */
open class SourceConfig @JvmOverloads constructor(
    var url: String,
    var type: SourceType,
    var title: String? = null,
    var description: String? = null,
    var posterSource: String? = null,
    var isPosterPersistent: Boolean = false,
    var subtitleTracks: List<SubtitleTrack> = emptyList(),
    var thumbnailTrack: ThumbnailTrack? = null,
    var drmConfig: DrmConfig? = null,
    var labelingConfig: LabelingConfig = LabelingConfig(),
    var vrConfig: VrConfig = VrConfig(),
    var videoCodecPriority: List<String> = emptyList(),
    var audioCodecPriority: List<String> = emptyList(),
    var options: SourceOptions = SourceOptions(),
    var metadata: Map<String, String>? = null,
) : Parcelable, Serializable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The whole object goes through Java serialization, and CREATOR reads it back with
        // readSerializable.
        dest.writeSerializable(this)
    }

    companion object {
        /**
         * A config for [url], whose type is told by its file extension.
         *
         * @throws IllegalArgumentException when the type cannot be told from the URL.
         */
        @JvmStatic
        fun fromUrl(url: String): SourceConfig = SourceConfig(url, detectSourceType(url))

        /**
         * JvmField exposes CREATOR as a static field, which Android requires in order to rebuild a
         * Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SourceConfig> = object : Parcelable.Creator<SourceConfig> {
            // Serialization keeps the runtime class, so this cast also returns subclass instances
            // such as OfflineSourceConfig.
            override fun createFromParcel(source: Parcel): SourceConfig = source.readSerializable() as SourceConfig

            override fun newArray(size: Int): Array<SourceConfig?> = arrayOfNulls(size)
        }
    }
}
