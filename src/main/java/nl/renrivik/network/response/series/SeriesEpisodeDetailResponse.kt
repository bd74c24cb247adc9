/*
 * Holds one series episode detail as read from JSON and maps it to app types. Moshi fills the
 * constructor through the matching adapter: non-null properties are required and nullable ones are
 * optional. toSeriesEpisode and toReaction then build a SeriesEpisode and a Reaction from the
 * stored properties.
 */
package nl.renrivik.network.response.series


import androidx.annotation.Keep

import app.broadcast.Reaction
import app.broadcast.SeriesEpisode
import app.model.AgeRating
import app.model.ItemType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import nl.renrivik.network.response.ExternalComponentResponse
import nl.renrivik.network.response.ImageResponse
import nl.renrivik.network.response.reaction.ReactionResponse

import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class SeriesEpisodeDetailResponse(
    @Json(name = "mid")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "label")
    val label: String?,
    @Json(name = "description")
    val description: String,
    @Json(name = "images")
    val images: ImageResponse,
    @Json(name = "image_id")
    val imageId: String,
    @Json(name = "duration")
    val duration: Long,
    @Json(name = "broadcasts_at")
    val broadcastsAt: Date?,
    @Json(name = "broadcasters")
    val broadcasters: List<String>,
    @Json(name = "advisories")
    val advisories: List<AgeRating>,
    @Json(name = "age_rating")
    val ageRating: AgeRating?,
    @Json(name = "tip_text")
    val tipText: String?,
    @Json(name = "reaction")
    val reactions: ReactionResponse,
    @Json(name = "serie")
    val serie: SerieInfo?,
    @Json(name = "external")
    val external: ExternalComponentResponse?,
) {
    /**
     * Carries only the series id and title, and is decoded by
     * SeriesEpisodeDetailResponse_SerieInfoJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    class SerieInfo(
        @Json(name = "mid")
        val mid: String,
        @Json(name = "title")
        val title: String,
    )

    fun toSeriesEpisode(): SeriesEpisode {
        /**
         * Arguments are positional, so their order must match the SeriesEpisode constructor.
         * programTitle uses label when present and otherwise the series title: a null label with
         * serie title "X" gives "X", and it is null when both are null. Both lists are copied into
         * new ArrayLists.
         */
        return SeriesEpisode(
            duration,
            id,
            id, // mid
            serie?.mid, // seriesId
            title, // episodeTitle
            label ?: serie?.title, // programTitle
            description,
            imageId,
            tipText,
            ArrayList(broadcasters),
            ArrayList(advisories),
            broadcastsAt,
            external?.toExternalComponent(),
            ageRating,
            images.toImage(),
            true, // hasDetails
        )
    }

    /**
     * Passes this episode's id and the SeriesEpisode item type so the reaction is tied to this
     * item.
     */
    fun toReaction(): Reaction {
        return reactions.toReaction(
            id = id,
            type = ItemType.SeriesEpisode,
        )
    }
}
