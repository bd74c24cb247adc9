/*
 * Holds one series as read from JSON by Moshi and turns it into the app's Series model. Every
 * property except tipText is declared non-null.
 */
package nl.renrivik.network.response.series

import androidx.annotation.Keep
import app.broadcast.Series
import app.model.ProgramType
import nl.renrivik.network.response.ImageResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SeriesResponse(
  @Json(name = "mid") val id: String,
  @Json(name = "images") val images: ImageResponse,
  @Json(name = "broadcasters") val broadcasters: List<String>,
  @Json(name = "title") val title: String,
  @Json(name = "description") val description: String,
  @Json(name = "index_character") val indexCharacter: String,
  @Json(name = "most_recent_episode_mid") val mostRecentEpisodeId: String,
  @Json(name = "tip_text") val tipText: String?,
  @Json(name = "type") val type: ProgramType
) {

  /**
   * The id fills both leading identifier slots, broadcasters is copied into a new ArrayList so the
   * model does not share the parsed list, and hasDetails starts false.
   */
  fun toSeries(): Series = Series(
    id,
    id, // mid
    title,
    description,
    images.toImage(),
    ArrayList(broadcasters),
    indexCharacter,
    mostRecentEpisodeId,
    false, // hasDetails
    tipText,
    type
  )
}
