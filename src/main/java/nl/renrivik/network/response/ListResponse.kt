/*
 * Wraps a JSON object whose only required key, items, holds a list of T.
 */
package nl.renrivik.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ListResponse<T>(
    @Json(name = "items")
    val items: List<T>,

)
