/*
 * Holds one popular-program entry as it comes from JSON and turns it into the app's
 * PopularProgram, given the entry's place in the ranking. Required JSON keys map to non-null
 * properties. Only label, broadcastsAt, ageRating, serie and external may be null.
 */
package nl.renrivik.network.response.popular

import androidx.annotation.Keep
import app.broadcast.PopularProgram
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import app.model.AgeRating
import app.model.ProgramType
import app.model.Rank
import nl.renrivik.network.response.ExternalComponentResponse
import nl.renrivik.network.response.ImageResponse

@JsonClass(generateAdapter = true)
@Keep
data class PopularResponse(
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
    @Json(name = "external") val external: ExternalComponentResponse?
) {
    /**
     * The two lists are copied into new ArrayLists, and only the series mid is kept from serie.
     * rank must equal the rankValue of some Rank: if none matches, firstOrNull gives null and the
     * !! throws a NullPointerException.
     */
    fun toPopularProgram(rank: Int) = PopularProgram(
        id, // id
        id, // mid
        title, // episodeTitle
        label, // programTitle
        description,
        images.toImage(),
        imageId,
        duration,
        broadcastsAt,
        ArrayList(broadcasters),
        ArrayList(advisories),
        ageRating,
        serie?.let { serieInfo ->
            serieInfo.mid
        }, // serie
        null, // tipText
        Rank.values().firstOrNull { rankEnum ->
            rankEnum.rankValue == rank
        }!!,
        external?.toExternalComponent()
    )

    /**
     * Series reference of the program. type is read from JSON but toPopularProgram passes on only
     * mid, which may itself be null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    class SerieInfo(
        @Json(name = "mid") val mid: String?,
        @Json(name = "type") val type: ProgramType
    )
}
