/*
 * Presents BuiltInsResourceLoader as a function from resource name to stream, passing through its
 * result, which may be null.
 */
package app.resource

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader

class LoadResourceFunction(private val receiver: BuiltInsResourceLoader) : Function1<String, InputStream?> {
    override fun invoke(p0: String): InputStream? {
        return receiver.loadResource(p0)
    }
}
