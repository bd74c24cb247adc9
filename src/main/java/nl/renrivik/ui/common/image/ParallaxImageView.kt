/*
 * An image view drawn at 1.2 times its size and shifted vertically by setParallaxPercentage.
 */
package nl.renrivik.ui.common.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ParallaxImageView: AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0) {
        this.scaleX = 1.2f
        this.scaleY = 1.2f
    }

    fun setParallaxPercentage(percentage: Float) {
        this.pivotX= (width / 2f)
        this.pivotY = height.toFloat()

        val heightScaled = (height.toFloat() * 1.2f)
        val totalHeight = heightScaled - height

        // With the pivot at bottom center, 0 shifts the image down by the 20% overflow and 1
        // leaves it in place; a 500 px height at 0.25 gives 75 px.
        this.translationY = totalHeight - ((percentage * totalHeight))
    }
}
