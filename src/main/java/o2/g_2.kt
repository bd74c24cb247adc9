package o2

import app.di2.Dispatchers

/** The shared providers of the JSON element descriptors (primitive, null, literal, object, array). */
object g_2 {
    @JvmField val m = Dispatchers(4)
    @JvmField val n = Dispatchers(5)
    @JvmField val o = Dispatchers(6)
    @JvmField val p = Dispatchers(7)
    @JvmField val q = Dispatchers(8)
}
