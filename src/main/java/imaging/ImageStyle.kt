/*
 * Gives each image use its scale type: headers crop to fill, and player stills fit whole.
 */
package imaging

import android.widget.ImageView

/** How an image is shown: the header of a detail page, or the still over the player. */
enum class ImageStyle(val scaleType: ImageView.ScaleType) {
    HEADER(ImageView.ScaleType.CENTER_CROP),
    PLAYER(ImageView.ScaleType.FIT_CENTER),
}
