/*
 * Pairs an NPOSourceConfig with a Bitmovin OfflineSourceConfig and exposes the pair through
 * NPOSourceConfig. Every property is forwarded to the wrapped config except isOfflineSource, which
 * is fixed to true. For a Parcel, the config is written as Serializable and the offline config as
 * Parcelable, and the Creator reads them back in that same order.
 */
package nl.telmelia.player.library.data.offline.model

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.api.offline.OfflineSourceConfig

import com.bitmovin.player.api.source.SourceType
import playback.AvType

import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

class NPOOfflineSourceConfig(
    val npoSourceConfig: NPOSourceConfig,
    internal val offlineSourceConfig: OfflineSourceConfig
) : NPOSourceConfig, Parcelable {
    override val streamUrl: String
        get() = npoSourceConfig.streamUrl
    override val title: String?
        get() = npoSourceConfig.title
    override val description: String?
        get() = npoSourceConfig.description
    override val subtitles: List<Subtitle>
        get() = npoSourceConfig.subtitles
    override val imageUrl: String?
        get() = npoSourceConfig.imageUrl
    override val preRollAdUrl: String?
        get() = npoSourceConfig.preRollAdUrl
    override val uniqueId: String
        get() = npoSourceConfig.uniqueId
    /**
     * Returns true whatever the wrapped config reports, which marks this wrapper as the offline
     * variant.
     */
    override val isOfflineSource: Boolean
        get() = true
    override val metadata: Map<String, String>?
        get() = npoSourceConfig.metadata
    override val startOffset: Double
        get() = npoSourceConfig.startOffset
    override val thumbnailTrack: String?
        get() = npoSourceConfig.thumbnailTrack
    override val autoPlay: Boolean
        get() = npoSourceConfig.autoPlay
    override val drmToken: String?
        get() = npoSourceConfig.drmToken
    override val durationInMillis: Long?
        get() = npoSourceConfig.durationInMillis
    override val avType: AvType?
        get() = npoSourceConfig.avType
    override val isLiveStream: Boolean?
        get() = npoSourceConfig.isLiveStream
    override val sourceType: SourceType
        get() = npoSourceConfig.sourceType

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads in this same order, serializable first and then the parcelable,
        // so swapping either side would make it read the wrong type.
        out.writeSerializable(npoSourceConfig)
        out.writeParcelable(offlineSourceConfig, flags)
    }

    class Creator : Parcelable.Creator<NPOOfflineSourceConfig> {
        override fun createFromParcel(parcel: Parcel): NPOOfflineSourceConfig {
            // This class's class loader is passed so the OfflineSourceConfig type can be resolved
            // while reading.
            return NPOOfflineSourceConfig(parcel.readSerializable() as NPOSourceConfig, parcel.readParcelable<OfflineSourceConfig>(NPOOfflineSourceConfig::class.java.classLoader) as OfflineSourceConfig)
        }

        override fun newArray(size: Int): Array<NPOOfflineSourceConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NPOOfflineSourceConfig> = Creator()
    }
}
