/*
 * Exposes a MediaItem's String tag as its source ID, else throws NullPointerException.
 */
package com.bitmovin.player.core.exoplayer

import com.google.android.exoplayer2.MediaItem

internal val MediaItem.sourceId get() =
    (localConfiguration?.tag as? String?) ?: throw NullPointerException("MediaItem has no source ID attached as a tag")
