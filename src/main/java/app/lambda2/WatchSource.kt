/*
 * Pairs a proto with a context whose components supply a Loader. Entries are read by going from
 * the context to its components to the loader, with the proto and the name resolver.
 */
package app.lambda2

/** A class proto with the deserialization context that reads its annotation entries. */
class WatchSource(@JvmField val context: Context, @JvmField val proto: Any?) {
    class Context(@JvmField val components: Components, @JvmField val nameResolver: Any?)

    class Components(@JvmField val loader: Loader)

    /** Loads the entries of a proto. */
    fun interface Loader {
        fun entries(proto: Any?, nameResolver: Any?): Iterable<*>
    }
}
