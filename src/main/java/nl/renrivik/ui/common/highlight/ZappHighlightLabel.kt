/*
 * Renders a text label into a bitmap and shows it in an image view. The text is upper-cased,
 * shortened with an ellipsis until it fits the view's current width, and centered on a filled
 * four-sided tag shape. The tag's colors come from a HighlightType that is read from a layout
 * attribute. renderLabel reuses the last drawable while the text and width are unchanged, so
 * calling it again after layout only redraws when something differs.
 */
package nl.renrivik.ui.common.highlight

import androidx.core.content.res.ResourcesCompat as FontResources
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.util.Locale
import nl.renrivik.R
import util.dp
import app.databinding.ImageOnlyBinding as ViewHighlightButtonBinding
import uc.HighlightType
import androidx.core.content.ContextCompat as ColorCompat

class ZappHighlightLabel : FrameLayout {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val binding = ViewHighlightButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var cachedDrawable: BitmapDrawable? = null
    private var currentText: String? = null
    private var cachedWidth: Int? = null
    private var highlightType: HighlightType = HighlightType.values().first()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ZappHighlightLabel, DEFAULT_INDEX, DEFAULT_INDEX)
        // The chosen HighlightType is the one whose intValue equals index 1 of the styleable; a
        // missing attribute (-1), or a value no type has, falls back to the first type.
        val highlightTypePosition = attributes.getInt(1, -1)
        highlightType = HighlightType.values().firstOrNull {
            it.intValue == highlightTypePosition
        } ?: HighlightType.values().first()

        attributes.recycle()

        // This runs before layout, while width is 0, so it clears the image and caches null text
        // at width 0.
        renderLabel(null)
    }

    fun renderLabel(text: String?) {
        val newWidth = width

        if (currentText == text && cachedWidth != null && cachedWidth == newWidth) {
            // We have the exact same cached Drawable for setting in the image view, no further actions needed
            binding.imageView.setImageDrawable(cachedDrawable)
            return
        }

        var resultDrawable: BitmapDrawable? = null

        // Null or blank text skips drawing, which leaves resultDrawable null and so clears the
        // image below.
        if (!text.isNullOrBlank()) {
            val context = context
            val backgroundColor = ColorCompat.getColor(context, highlightType.bgColorRes)
            val textColor = ColorCompat.getColor(context, highlightType.textColorRes)

            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                typeface = FontResources.getFont(context, R.font.kilimanjaro)
                textSize =
                    context.resources.getDimensionPixelSize(R.dimen.text_14).toFloat()
                textAlign = Paint.Align.CENTER
                color = textColor
            }
            val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = backgroundColor
                style = Paint.Style.FILL
            }

            var stringText = text.uppercase(Locale.ROOT).trim()
            val offset = context.resources.getDimensionPixelSize(R.dimen.size_10)
            // The width is the measured text plus offset of padding on each side; for example, 120
            // px of text with a 10 px offset gives 140 px.
            var dynamicWidth = textPaint.measureText(stringText).toInt() + 2 * offset
            val dynamicHeight = 30.dp

            if (dynamicWidth > newWidth) {
                stringText = "$stringText…"
            }
            // The 1 <= newWidth guard skips trimming before layout (width 0). Each pass drops the
            // old ellipsis plus one character; once the string is down to the ellipsis alone, the
            // loop stops even if the view is still too narrow.
            while (1 <= newWidth && newWidth < dynamicWidth && stringText.length > 1) {
                // Example: in a 100 px view, a 140 px "ABCDEF…" becomes "ABCDE…" and is measured
                // again, until the text plus padding is at most 100 px.
                stringText = stringText.dropLast(2).trim() + "…"
                dynamicWidth = textPaint.measureText(stringText).toInt() + 2 * offset
            }

            val bitmap = Bitmap.createBitmap(dynamicWidth, dynamicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val path = Path()
            path.reset()

            val width: Float
            val height: Float

            path.moveTo(0f, 0f)
            width = dynamicWidth.toFloat()
            height = dynamicHeight.toFloat()

            // The path traces a skewed tag: from the top-left corner to 20% of the height near the
            // right, down to 90% at full width, and back along the bottom to just right of the
            // left edge.
            path.lineTo(width - 0.25f * offset, 0.2f * height)
            path.lineTo(width, 0.9f * height)
            path.lineTo(0.6f * offset, height)
            path.lineTo(0f, 0f)

            val xPos = canvas.width / 2f
            // Because ascent is negative, this puts the baseline below the center so the glyphs
            // sit centered; for example, ascent -30 and descent 8 move it down by 11.
            val yPos = canvas.height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f

            canvas.drawPath(path, backgroundPaint)
            canvas.drawText(stringText, xPos, yPos, textPaint)

            resultDrawable = BitmapDrawable(context.resources, bitmap)
        }

        // Cache the drawable together with the text and width it was rendered for.
        cachedDrawable = resultDrawable
        binding.imageView.setImageDrawable(resultDrawable)

        currentText = text
        cachedWidth = newWidth
    }
}
