/*
 * Pairs each highlight attribute value with background and text colour resources; for example, 2
 * gives Violet, with white text on violet.
 */
package uc

import androidx.annotation.ColorRes
import nl.renrivik.R

/**
 * Colours of a highlight label; [intValue] is the label's highlightType attribute value.
 */
enum class HighlightType(val intValue: Int, @ColorRes val bgColorRes: Int, @ColorRes val textColorRes: Int) {
    Green(1, R.color.green, R.color.black),
    Violet(2, R.color.violet, R.color.white),
    LightBlue(3, R.color.light_blue, R.color.black),
    Orange(4, R.color.orange, R.color.black)
}
