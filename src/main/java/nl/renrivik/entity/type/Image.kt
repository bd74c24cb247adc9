/*
 * Immutable value holding three image strings named small, large and full.
 */
package nl.renrivik.entity.type

import androidx.annotation.Keep

@Keep
data class Image(val small: String, val large: String, val full: String)
