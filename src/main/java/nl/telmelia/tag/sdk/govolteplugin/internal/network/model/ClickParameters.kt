/*
 * Carries the three chapter strings together with a name, x and y positions and a type, sent under
 * snake_case JSON keys. Every field is nullable and defaults to null.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickParameters(
    @Json(name = "chapter_1") val chapter1: String? = null,
    @Json(name = "chapter_2") val chapter2: String? = null,
    @Json(name = "chapter_3") val chapter3: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "position_x") val positionX: Int? = null,
    @Json(name = "position_y") val positionY: Int? = null,
    @Json(name = "type") val type: String? = null
)
