/*
 * Sets the style's scale type first, when a style is given, then hands the view and the image to
 * the shared loader.
 */
package util

import android.widget.ImageView
import imaging.ImageStyle
import nl.renrivik.entity.type.Image
import views.applyStyle

/** Loads the large form of [image] into the view, shown in [style] when one is given. */
fun ImageView.loadImage(image: Image?, style: ImageStyle? = null) {
    style?.let { applyStyle(it) }
    imageloading.loadImage(this, image, null, 0)
}
