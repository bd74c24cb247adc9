/*
 * Holds up to three optional chapter strings under JSON keys chapter1 to chapter3, each null when
 * absent.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChaptersParameters(
    @Json(name = "chapter1") val chapter1: String? = null,
    @Json(name = "chapter2") val chapter2: String? = null,
    @Json(name = "chapter3") val chapter3: String? = null
)
