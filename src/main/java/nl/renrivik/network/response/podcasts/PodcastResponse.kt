/*
 * Holds a podcast as received in JSON and maps it to the app's Podcast model. Subtitle,
 * broadcaster and most recent episode id may be null.
 */
package nl.renrivik.network.response.podcasts

import androidx.annotation.Keep
import app.broadcast.Podcast
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nl.renrivik.network.response.ImageResponse

@JsonClass(generateAdapter = true)
@Keep
data class PodcastResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "broadcaster")
    val broadcaster: String?,
    @Json(name = "most_recent_episode_id")
    val mostRecentEpisodeId: String?,
    @Json(name = "images")
    val images: ImageResponse
) {
    /**
     * Passes the fields through in declaration order and converts the nested images object with
     * its own toImage.
     */
    fun toPodcast() = Podcast(
        id,
        title,
        description,
        subtitle,
        broadcaster,
        mostRecentEpisodeId,
        images.toImage()
    )
}
