/*
 * createClassLoaderConfig wraps the configuration Robolectric would build in AppClasses.
 * AppClasses copies the builder's settings and widens shouldAcquire, the check that decides which
 * classes the sandbox loads itself. A kotlin.* class is acquired when its class file exists under
 * target/classes.
 */
package nl.renrivik

import java.io.File
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric's runner for tests that run the app's screens. Robolectric leaves every kotlin.* class
 * to the outer class loader, but the app compiles some classes of its own into kotlin.jvm.internal
 * (the bindings' adapters among them), whose signatures name Android and app classes; these are
 * loaded in the sandbox like the rest of the app.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        AppClasses(InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)))

    /**
     * Passes each builder setting to the base constructor, so every other rule stays as
     * Robolectric set it.
     */
    private class AppClasses(b: InstrumentationConfiguration.Builder) : InstrumentationConfiguration(
        b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
        b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
        b.classesToNotInstrumentRegex,
    ) {
        // The path is relative to the working directory, so the tests must run from the module's
        // directory for any kotlin.* class to be acquired.
        override fun shouldAcquire(name: String) = super.shouldAcquire(name) ||
            (name.startsWith("kotlin.") && File("target/classes/" + name.replace('.', '/') + ".class").exists())

        // Kept apart from the sandboxes of the plain runner.
        override fun equals(other: Any?) = other is AppClasses && super.equals(other)

        // Differs from the plain configuration's hash, in line with the equals above, so a cache
        // keyed by the configuration keeps these sandboxes separate.
        override fun hashCode() = super.hashCode() + 1
    }
}
