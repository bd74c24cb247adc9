/*
 * Maps a live broadcast JSON object onto LiveBroadcastResponse through Moshi and turns it into the
 * app's LiveBroadcast and Reaction models. toLiveBroadcast computes the broadcast end from start
 * and duration, and toReaction picks the item type from the series info.
 */
package nl.renrivik.network.response.live

import androidx.annotation.Keep
import app.broadcast.LiveBroadcast
import app.broadcast.Reaction
import app.model.AgeRating
import app.model.ItemType
import app.model.ProgramType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nl.renrivik.network.response.ImageResponse
import nl.renrivik.network.response.reaction.ReactionResponse
import java.util.Calendar
import java.util.Date

@Keep
@JsonClass(generateAdapter = true)
data class LiveBroadcastResponse(
    @Json(name = "mid") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "label") val label: String?,
    @Json(name = "description") val description: String,
    @Json(name = "images") val images: ImageResponse,
    @Json(name = "image_id") val imageId: String,
    @Json(name = "duration") val duration: Long,
    @Json(name = "broadcasts_at") val broadcastsAt: Date?,
    @Json(name = "broadcasters") val broadcasters: List<String>,
    @Json(name = "advisories") val advisories: List<AgeRating>,
    @Json(name = "age_rating") val ageRating: AgeRating?,
    @Json(name = "serie") val serie: SerieInfo?,
    @Json(name = "reaction") val reactions: ReactionResponse
) {
    /**
     * Optional series block; when serie is absent, toLiveBroadcast falls back to
     * ProgramType.Series and toReaction to SeriesEpisode.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    class SerieInfo(
        @Json(name = "mid") val mid: String?,
        @Json(name = "type") val type: ProgramType
    )

    /**
     * Returns null when broadcasts_at is missing, because a LiveBroadcast is only built with a
     * start time. Otherwise it copies both lists into new ArrayLists and passes liveMid through as
     * the channel mid.
     */
    fun toLiveBroadcast(liveMid: String?): LiveBroadcast? {
        if (broadcastsAt != null) {
            return LiveBroadcast(
                id,
                title, // episodeTitle
                label, // programTitle
                description,
                images.toImage(),
                imageId,
                duration,
                broadcastsAt,
                getEndDate(broadcastsAt), // broadcastEnd
                ArrayList(broadcasters),
                ArrayList(advisories),
                ageRating,
                serie?.mid, // serie
                serie?.type ?: ProgramType.Series, // seriesType
                liveMid // liveChannelMid
            )
        }
        return null
    }

    /**
     * Adds duration as milliseconds to the start, so 20:00:00 plus 5400000 gives 21:30:00.
     */
    private fun getEndDate(broadcastsAt: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = broadcastsAt
        calendar.add(Calendar.MILLISECOND, duration.toInt())
        return calendar.time
    }

    /**
     * Only a serie of type Film yields ItemType.Film; every other type, and no serie at all,
     * yields SeriesEpisode.
     */
    fun toReaction(): Reaction {
        return reactions.toReaction(
            id = id,
            type = if (serie?.type == ProgramType.Film) ItemType.Film else ItemType.SeriesEpisode
        )
    }

}
