/*
 * Opens a class-path resource as a stream, or gives null when it is absent. Any exception is
 * rethrown unchanged.
 */
package app.resource;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceLoader {
    public static InputStream getResourceStream(String path) {
        try {
            InputStream inputStream;
            Intrinsics.checkNotNullParameter(path, "path");
            ClassLoader classLoader = ResourceLoader.class.getClassLoader();
            // A null class loader means the class came from the bootstrap loader, so the system
            // loader is asked instead.
            if (classLoader == null) {
                inputStream = ClassLoader.getSystemResourceAsStream(path);
            } else {
                URL resource = classLoader.getResource(path);
                if (resource == null) {
                    inputStream = null;
                } else {
                    URLConnection connection = resource.openConnection();
                    // Turns off caching so each call opens a fresh connection rather than one that
                    // may be shared.
                    connection.setUseCaches(false);
                    inputStream = connection.getInputStream();
                }
            }
            return inputStream;
        } catch (Throwable throwable) {
            // A checked IOException from opening the connection reaches the caller unwrapped, even
            // though none is declared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so no check happens at run time. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
