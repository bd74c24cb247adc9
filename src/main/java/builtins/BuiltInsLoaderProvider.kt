/*
 * Supplies a BuiltInsLoader found through Java's ServiceLoader, searching with the loader
 * interface's own class loader.
 */
package builtins

import java.util.ServiceLoader
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader

/** Looks for a BuiltInsLoader using the Java SPI. */
object BuiltInsLoaderProvider : () -> BuiltInsLoader {
    /**
     * Takes the first registered implementation; if none is registered, error() throws
     * IllegalStateException.
     */
    override fun invoke(): BuiltInsLoader =
        ServiceLoader.load(
            BuiltInsLoader::class.java,
            BuiltInsLoader::class.java.classLoader
        ).firstOrNull() ?: error("No BuiltInsLoader implementation was found. " +
                "Please ensure that the META-INF/services/ is not stripped from your application and " +
                "that the Java virtual machine is not running under a security manager")
}
