/*
 * Models one page of a paged JSON listing: required page, size and total_pages numbers, a links
 * object and the items of type T. Links.next and Links.first accept null or absence.
 */
package nl.renrivik.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PaginatedResponse<T>(
    @Json(name = "page")
    val page: Int,

    @Json(name = "size")
    val size: Int,

    @Json(name = "total_pages")
    val totalPages: Int,

    @Json(name = "links")
    val links: Links,

    @Json(name = "items")
    val items: List<T>,

    ) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class Links(
        @Json(name = "next")
        val next: String?,

        @Json(name = "first")
        val first: String?,
    )
}
