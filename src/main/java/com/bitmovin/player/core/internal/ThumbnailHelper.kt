/*
 * Produces a Thumbnail pointing at another image location through copy(uri = uri); JvmStatic lets
 * Java call it without the INSTANCE field.
 */
package com.bitmovin.player.core.internal

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail

internal object ThumbnailHelper {
    /**
     * The same thumbnail with its image at [uri], such as a downloaded copy.
     */
    @JvmStatic
    fun generateThumbnailWithNewUri(thumbnail: Thumbnail, uri: Uri): Thumbnail = thumbnail.copy(uri = uri)
}
