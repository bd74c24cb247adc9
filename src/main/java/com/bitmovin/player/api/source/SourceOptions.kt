package com.bitmovin.player.api.source

import java.io.Serializable

/**
 * Where playback of a source starts: [startOffset] seconds from the
 * [startOffsetTimelineReference], which defaults to the end for live and the start otherwise.
 */
data class SourceOptions @JvmOverloads constructor(
    var startOffset: Double? = null,
    var startOffsetTimelineReference: TimelineReferencePoint? = null,
) : Serializable
