package app.resource

import java.io.InputStream

/**
 * Adapts the receiver's loadResource to a plain function from resource name to stream.
 */
class LoadResourceFunction(private val receiver: ActivityBindingBase) : Function1<String, InputStream> {
    override fun invoke(p0: String): InputStream {
        return receiver.loadResource(p0)
    }
}
