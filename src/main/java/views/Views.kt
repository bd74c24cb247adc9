/*
 * Applies an ImageStyle to an ImageView by copying only its scale type.
 */
package views

import android.widget.ImageView
import imaging.ImageStyle

/** Shows the image in the given style. */
fun ImageView.applyStyle(style: ImageStyle) {
    scaleType = style.scaleType
}
