/*
 * Holds one series episode as read from JSON by Moshi and turns it into the app's SeriesEpisode
 * model. The @Json names map the wire keys onto the properties. The series id is not in the
 * payload, so the caller must pass it in when converting.
 */
package nl.renrivik.network.response.series

import androidx.annotation.Keep
import app.broadcast.SeriesEpisode
import app.model.AgeRating
import nl.renrivik.network.response.ExternalComponentResponse
import nl.renrivik.network.response.ImageResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class SeriesEpisodeResponse(
  @Json(name = "mid") val id: String,
  @Json(name = "title") val title: String,
  @Json(name = "label") val label: String,
  @Json(name = "description") val description: String,
  @Json(name = "images") val images: ImageResponse,
  @Json(name = "image_id") val imageId: String,
  @Json(name = "duration") val duration: Long,
  @Json(name = "broadcasts_at") val broadcastsAt: Date?,
  @Json(name = "broadcasters") val broadcasters: List<String>,
  @Json(name = "advisories") val advisories: List<AgeRating>,
  @Json(name = "age_rating") val ageRating: AgeRating?,
  @Json(name = "tip_text") val tipText: String?,
  @Json(name = "external") val external: ExternalComponentResponse?
) {
  /**
   * The response id fills both of the first two identifier slots. Both lists are copied into new
   * ArrayLists, so the model never shares the parsed lists. A null external stays null.
   */
  fun toSeriesEpisode(seriesId: String): SeriesEpisode {
    return SeriesEpisode(
      duration,
      id,
      id, // mid
      seriesId,
      title, // episodeTitle
      label, // programTitle
      description,
      imageId,
      tipText,
      ArrayList(broadcasters),
      ArrayList(advisories),
      broadcastsAt,
      external?.toExternalComponent(),
      ageRating,
      images.toImage(),
      false, // hasDetails
    )
  }
}
