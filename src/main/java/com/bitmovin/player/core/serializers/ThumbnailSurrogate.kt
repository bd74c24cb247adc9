/*
 * Holds one thumbnail's start and end times, image Uri and text, plus a pixel rectangle whose
 * parts default to -1, in a kotlinx.serialization form. Some serial names differ from the property
 * names (url, w, h). Because the Uri is marked contextual, the format in use needs a Uri
 * serializer registered in its serializers module.
 */
package com.bitmovin.player.core.serializers

import android.net.Uri
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.ThumbnailSurrogate")
internal class ThumbnailSurrogate(
    val start: Double,
    val end: Double,
    @SerialName("url")
    @Contextual
    val uri: Uri,
    val text: String,
) {
    // Negative values are stored as -1, which marks the value as unset
    var x = -1
        set(value) {
            // For example, x = -20 is stored as -1, while 0 and any positive value are kept as
            // given.
            field = if (value < 0) -1 else value
        }

    var y = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    @SerialName("w")
    var width = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    @SerialName("h")
    var height = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    /**
     * Assigning through the property setters applies the clamping to these arguments as well. The
     * primary constructor leaves all four rectangle values at -1.
     */
    constructor(
        start: Double,
        end: Double,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        uri: Uri,
        text: String,
    ) : this(start, end, uri, text) {
        this.x = x
        this.y = y
        this.width = width
        this.height = height
    }
}
