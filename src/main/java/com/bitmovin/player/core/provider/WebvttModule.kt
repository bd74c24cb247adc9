/*
 * Creates a new ExoPlayer WebVTT decoder on every call.
 */
package com.bitmovin.player.core.provider

import com.google.android.exoplayer2.text.webvtt.WebvttDecoder

internal abstract class WebvttModule {
    companion object {
        fun createWebvttDecoder(): WebvttDecoder = WebvttDecoder()
    }
}
