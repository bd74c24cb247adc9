package com.bitmovin.player.core.util

import com.bitmovin.player.core.media2.MediaUtils

/**
 * This time in milliseconds as a WebVTT cue time ("mm:ss.fff", with hours when there are any).
 */
internal fun Long.formatTime(): String = MediaUtils.formatTime(this)
