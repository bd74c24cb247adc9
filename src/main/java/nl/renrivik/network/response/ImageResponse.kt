/*
 * Holds three required strings keyed small, large and full; toImage passes them positionally into
 * Image in that same order.
 */
package nl.renrivik.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nl.renrivik.entity.type.Image

@Keep
@JsonClass(generateAdapter = true)
data class ImageResponse(
    @Json(name = "small")
    val small: String,

    @Json(name = "large")
    val large: String,

    @Json(name = "full")
    val full: String,

    ) {

    fun toImage() = Image(small, large, full)
}
