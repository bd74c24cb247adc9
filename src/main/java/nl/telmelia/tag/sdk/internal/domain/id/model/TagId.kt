/*
 * Wraps a single string, serialized as an object under JSON key "value" rather than as a bare
 * string.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagId(
    @Json(name = "value")
    val value: String
)
