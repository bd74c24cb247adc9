/*
 * Identifies one piece of content by a type and up to two nullable keys, and travels in a Parcel.
 * load uses the type to pick a repository call and the key that call needs. keyHashCode picks a
 * key by type in a similar way, except that Podcast hashes the primary key while load uses the
 * secondary one. writeToParcel writes the type name, the primary key and then the secondary key,
 * and CREATOR reads them back in that order.
 */
package app.content2

import android.os.Parcel
import android.os.Parcelable
import app.dao.TaggedHolder
import app.sync.BroadcastRepository
import app.sync.PodcastRepository
import app.sync.SeriesRepository

class ContentRef(
    val contentType: ContentType,
    val keyPrimary: String?,
    val keySecondary: String?
) : Parcelable {

    /**
     * Any Exception thrown by a repository is caught and logged, so callers never see it. A null
     * required key, or the Other type, loads nothing.
     */
    suspend fun load() {
        try {
            when(contentType) {
                ContentType.Interactive -> keySecondary?.also { BroadcastRepository.loadComponent(it) } ?: Unit
                ContentType.Series -> {
                    val podcastKey = keyPrimary
                    if(podcastKey != null) {
                        PodcastRepository.loadPodcasts()
                        // Podcasts load first, then the episodes for the primary key.
                        PodcastRepository.loadEpisodes(podcastKey)
                    } else Unit
                }
                ContentType.Podcast -> keySecondary?.also { SeriesRepository.refreshEpisode(it) } ?: Unit
                else -> Unit
            }
        } catch (e: Exception) {
            TaggedHolder.logLoadError()
        }
    }


    /**
     * Falls back to 0x1337 when the chosen key is null or the type is Other. For example, an
     * Interactive ref with a null secondary key hashes to 0x1337.
     */
    fun keyHashCode() =
        when(contentType) {
            ContentType.Series, ContentType.Podcast -> keyPrimary?.hashCode()
            ContentType.Interactive -> keySecondary?.hashCode()
            ContentType.Other -> null
        } ?: 0x1337

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentType.name)
        dest.writeString(keyPrimary)
        dest.writeString(keySecondary)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentRef> {
            override fun createFromParcel(source: Parcel) =
                ContentRef(ContentType.valueOf(source.readString()!!), source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<ContentRef>(size)
        }
    }
}
