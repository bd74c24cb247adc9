package com.bitmovin.player.api.vr

import java.io.Serializable

/**
 * VR configuration of a source: the content type, whether it is shown in stereo, the start
 * position in seconds, how often and after how many degrees a viewing direction change is
 * reported, and the viewing window.
 */
data class VrConfig @JvmOverloads constructor(
    var vrContentType: VrContentType = VrContentType.None,
    var isStereo: Boolean = false,
    var startPosition: Double = 0.0,
    var viewingDirectionChangeEventInterval: Double = 0.25,
    var viewingDirectionChangeThreshold: Double = 5.0,
    var viewingWindow: VrViewingWindowConfig = VrViewingWindowConfig(),
) : Serializable
