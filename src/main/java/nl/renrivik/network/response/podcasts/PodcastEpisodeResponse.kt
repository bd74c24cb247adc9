/*
 * Holds one podcast episode as received in JSON and maps it to the app's episode model and its
 * reaction record. Episode and season are the only nullable fields.
 */
package nl.renrivik.network.response.podcasts

import androidx.annotation.Keep
import app.broadcast.PodcastEpisode
import app.model.ItemType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nl.renrivik.network.response.reaction.ReactionResponse
import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class PodcastEpisodeResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "duration")
    val duration: Long,
    @Json(name = "episode")
    val episode: String?,
    @Json(name = "file")
    val file: String,
    @Json(name = "published_at")
    val publishedAt: Date,
    @Json(name = "season")
    val season: String?,
    @Json(name = "reaction")
    val reactions: ReactionResponse,
) {
    /**
     * The podcast id and series name come from the caller, since this object does not hold them.
     * Duration is multiplied by 1000, so 90 becomes 90000.
     */
    fun toPodcastEpisode(podcastId: String, podcastSeriesName: String) = PodcastEpisode(
        id,
        podcastId,
        title,
        podcastSeriesName, // series
        description,
        duration * 1000,
        episode,
        file,
        publishedAt,
        season
    )

    /**
     * Keys the reaction to this episode's id with ItemType.PodcastEpisode.
     */
    fun toReaction() = reactions.toReaction(id, ItemType.PodcastEpisode)
}
