package com.bitmovin.player.core.media2

import android.content.Context
import com.google.android.exoplayer2.util.Util

/**
 * An implementation of [DeviceInformationProvider] that uses ExoPlayer's [Util] class to
 * provide the display size.
 *
 * @param context The [Context] that should be used to determine the display size.
 */
internal class DisplaySizeProvider(private val context: Context) : DeviceInformationProvider {
    @get:JvmName("lazyDisplaySize")
    private val displaySize by lazy {
        // The display size is read only once, on first use, and cached afterwards.
        Util.getCurrentDisplayModeSize(context).toDisplaySize()
    }

    override fun getDisplaySize(): Resolution = displaySize
}
