/*
 * Creates each Dispatchers once, when the object first loads; @JvmField lets Java read them as
 * static fields without getters.
 */
package o2

import app.di2.Dispatchers

/** The shared providers of the JSON element descriptors (primitive, null, literal, object, array). */
object JsonElementDescriptors {
    @JvmField val jsonPrimitive = Dispatchers(4)
    @JvmField val jsonNull = Dispatchers(5)
    @JvmField val jsonLiteral = Dispatchers(6)
    @JvmField val jsonObject = Dispatchers(7)
    @JvmField val jsonArray = Dispatchers(8)
}
