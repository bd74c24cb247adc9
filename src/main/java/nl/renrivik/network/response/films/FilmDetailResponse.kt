/*
 * Models the film detail payload that Moshi maps from snake_case JSON keys. It converts into the
 * app's Film and reaction objects. toFilm passes the mid as both the id and the mid. toReaction
 * pairs the reaction data with that same id and always uses the Film item type. SerieInfo keeps
 * only the series mid and title.
 */
package nl.renrivik.network.response.films

import androidx.annotation.Keep
import app.broadcast.Film
import app.model.AgeRating
import app.model.ItemType
import nl.renrivik.network.response.ExternalComponentResponse
import nl.renrivik.network.response.ImageResponse
import nl.renrivik.network.response.reaction.ReactionResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList
import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class FilmDetailResponse(
    @Json(name = "mid") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "label") val label: String?,
    @Json(name = "description") val description: String,
    @Json(name = "images") val images: ImageResponse,
    @Json(name = "image_id") val imageId: String,
    @Json(name = "duration") val duration: Long,
    @Json(name = "tip_text") val tipText: String?,
    @Json(name = "broadcasts_at") val broadcastsAt: Date?,
    @Json(name = "broadcasters") val broadcasters: List<String>,
    @Json(name = "advisories") val advisories: List<AgeRating>,
    @Json(name = "age_rating") val ageRating: AgeRating?,
    @Json(name = "reaction") val reactions: ReactionResponse,
    @Json(name = "serie") val serie: SerieInfo?,
    @Json(name = "external") val external: ExternalComponentResponse?
) {

    /**
     * The arguments are passed by position, so their order must match Film's constructor. Swapping
     * label and title, for example, would swap the program and episode titles.
     */
    fun toFilm() = Film(
        duration,
        id, // id
        id, // mid
        label, // programTitle
        title, // episodeTitle
        description,
        imageId,
        tipText,
        serie?.mid ?: "POMS_S_ZAPP_4733051", // serie
        ArrayList(broadcasters),
        ArrayList(advisories.toList()),
        broadcastsAt,
        external?.toExternalComponent(),
        ageRating,
        images.toImage(),
        true // hasDetails
    )

    /**
     * The item type is always Film here, whatever serie contains.
     */
    fun toReaction() = reactions.toReaction(id, ItemType.Film)

    @JsonClass(generateAdapter = true)
    @Keep
    class SerieInfo(
        @Json(name = "mid") val mid: String,
        @Json(name = "title") val title: String
    )
}
