/*
 * Holds one decoded search hit and turns it into a SearchResult, choosing which of its three id
 * fields becomes the result's id based on the hit's type.
 */
package nl.renrivik.network.response.search

import androidx.annotation.Keep
import app.broadcast.SearchResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.SearchType
import nl.renrivik.network.response.ImageResponse
import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class SearchResponse(
    @Json(name = "podcast_id") val podcastId: String?,
    @Json(name = "podcast_episode_id") val podcastEpisodeId: String?,
    @Json(name = "mid") val mid: String?,
    @Json(name = "title") val title: String,
    @Json(name = "images") val images: ImageResponse,
    @Json(name = "type") val type: SearchType?,
    @Json(name = "tip_text") val tipText: String?,
) {
    /**
     * Serie, Episode, Clip and Film take mid, Podcast takes podcastId and PodcastEpisode takes
     * podcastEpisodeId. A null type or a null chosen id returns null, so type Podcast with only
     * mid set yields no result.
     */
    fun toSearchResult(): SearchResult? {
        return SearchResult(
            when (type) {
                SearchType.Serie,
                SearchType.Episode,
                SearchType.Clip,
                SearchType.Film -> mid
                SearchType.Podcast -> podcastId
                SearchType.PodcastEpisode -> podcastEpisodeId
                null -> null
            } ?: return null,
            type,
            title,
            images.toImage(),
            Date(), // searchDate
            tipText,
        )
    }
}
