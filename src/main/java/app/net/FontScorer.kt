/*
 * A StyleProvider for FontFileResourceEntry that reads weight and italic straight from the entry;
 * owner and kind are stored but never read.
 */
package app.net

import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry
import app.typeface.StyleProvider

/** Reads weight and slant of a font file entry of a font family resource. */
class FontScorer(@JvmField val owner: Any?, @JvmField val kind: Int) : StyleProvider<FontFileResourceEntry> {
    override fun getWeight(item: FontFileResourceEntry): Int = item.weight

    override fun isItalic(item: FontFileResourceEntry): Boolean = item.isItalic
}
