/*
 * Looks up a thumbnail by playback time, giving null when none is available; it is also
 * disposable.
 */
package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.base.internal.Disposable

internal interface ThumbnailService : Disposable {
    fun getThumbnail(time: Double): Thumbnail?
}
