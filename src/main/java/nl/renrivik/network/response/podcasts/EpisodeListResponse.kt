/*
 * Holds a JSON object whose "episodes" array is read into a list of items of type T.
 */
package nl.renrivik.network.response.podcasts

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EpisodeListResponse<T>(
    @Json(name = "episodes")
    val  items: List<T>
)
