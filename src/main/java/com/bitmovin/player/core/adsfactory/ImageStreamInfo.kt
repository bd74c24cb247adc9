/*
 * Holds the attributes read from one image stream tag; NAME and LANGUAGE may be absent.
 */
package com.bitmovin.player.core.adsfactory

import com.bitmovin.player.core.media2.Resolution

internal data class ImageStreamInfo(
    val uri: String,
    val bandwidth: Int,
    val codecs: List<String>,
    val resolution: Resolution,
    val name: String?,
    val language: String?,
)
