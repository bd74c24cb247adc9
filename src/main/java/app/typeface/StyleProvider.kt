/*
 * Implemented once per candidate type T, so matching code can read any font record without knowing
 * its class.
 */
package app.typeface

/** The weight and slant of a font candidate, by which the best match for a style is picked. */
interface StyleProvider<T> {
    fun getWeight(item: T): Int

    fun isItalic(item: T): Boolean
}
