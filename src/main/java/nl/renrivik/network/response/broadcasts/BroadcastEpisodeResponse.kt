/*
 * Describes one broadcast episode as Moshi reads it from JSON; each property is bound to its JSON
 * key through @Json, so id and imageId are read from mid and image_id. Non-null properties must be
 * present and non-null in the JSON, while nullable ones may be absent.
 */
package nl.renrivik.network.response.broadcasts

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import app.model.AgeRating
import app.model.ProgramType
import nl.renrivik.network.response.ExternalComponentResponse
import nl.renrivik.network.response.ImageResponse
import nl.renrivik.network.response.reaction.ReactionResponse

@Keep
@JsonClass(generateAdapter = true)
data class BroadcastEpisodeResponse(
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
    @Json(name = "serie") val serie: SerieInfo?,
    @Json(name = "reaction") val reaction: ReactionResponse,
    @Json(name = "external") val external: ExternalComponentResponse?,
) {
    /**
     * Every series field is nullable, so an empty JSON object still yields an instance; as a plain
     * class it compares by reference.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    class SerieInfo(
        @Json(name = "mid") val mid: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "type") val type: ProgramType?,
    )
}
