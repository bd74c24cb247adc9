/*
 * Models the series-detail JSON object as Moshi-decoded properties and turns it into a Series.
 * Every property except tipText is non-null, so a decoded instance carries all of them.
 */
package nl.renrivik.network.response.series

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nl.renrivik.network.response.ImageResponse
import app.model.ProgramType
import app.broadcast.Series

@JsonClass(generateAdapter = true)
@Keep
data class SeriesDetailResponse(
    @Json(name = "mid") val id: String,
    @Json(name = "images") val images: ImageResponse,
    @Json(name = "broadcasters") val broadcasters: List<String>,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "index_character") val indexCharacter: String,
    @Json(name = "most_recent_episode_mid") val mostRecentEpisodeId: String,
    @Json(name = "tip_text") val tipText: String?,
    @Json(name = "type") val type: ProgramType,
) {
    /**
     * Passes id into both the id and mid slots and hard-codes hasDetails to true. Copying
     * broadcasters into a new ArrayList means the Series does not share this response's list.
     */
    fun toSeries() = Series(
        id, id, title, description, // id, mid, title, description
        images.toImage(),
        ArrayList(broadcasters),
        indexCharacter,
        mostRecentEpisodeId,
        true, // hasDetails
        tipText,
        type,
    )
}
