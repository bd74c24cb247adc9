/*
 * Holds a content id, an index, a displayed count and a recommender string. None has a default, so
 * every construction must supply all four.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DestinationsParameters(
    @Json(name = "contentId") val contentId: String,
    @Json(name = "index") val index: Int,
    @Json(name = "numberDisplayed") val numberDisplayed: Int,
    @Json(name = "recommender") val recommender: String
)
