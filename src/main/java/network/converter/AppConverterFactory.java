/*
 * A stateless singleton: the private constructor leaves INSTANCE as the only instance, and no
 * Converter.Factory method is overridden, so each returns its default null.
 */
package network.converter;

import retrofit2.Converter;

/**
 * The app's own converter factory, registered after Moshi's. It adds no conversions of its own,
 * so Retrofit falls back to the earlier factories and its built-in ones for every type.
 */
public final class AppConverterFactory extends Converter.Factory {
    public static final AppConverterFactory INSTANCE = new AppConverterFactory();

    private AppConverterFactory() {
    }
}
