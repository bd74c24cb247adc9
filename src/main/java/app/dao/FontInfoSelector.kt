/*
 * Adapts FontInfo to StyleProvider, so code written against StyleProvider can compare provider
 * fonts by weight and italic flag.
 */
package app.dao

import androidx.core.provider.FontsContractCompat.FontInfo
import app.typeface.StyleProvider

/** Reads weight and slant of a font that a font provider found. */
class FontInfoSelector(@JvmField val owner: Any?, @JvmField val kind: Int) : StyleProvider<FontInfo> {
    override fun getWeight(item: FontInfo): Int = item.weight

    override fun isItalic(item: FontInfo): Boolean = item.isItalic
}
