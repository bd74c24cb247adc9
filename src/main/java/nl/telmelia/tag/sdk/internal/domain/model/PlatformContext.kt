/*
 * Describes the device screen's size, pixel ratio and orientation, plus user agent and SDK version
 * strings, all of them required.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation

@JsonClass(generateAdapter = true)
data class PlatformContext(
    val screenHeightPx: Int,
    val screenWidthPx: Int,
    val screenPixelRatio: Float,
    val screenOrientation: ScreenOrientation,
    val userAgent: String,
    val sdkVersion: String,
)
