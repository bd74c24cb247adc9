/*
 * Starts the tag builder chain by wrapping the context in a BuilderContext and passing it, with
 * this factory, to a BrandTagFactory.
 */
package app.builder;

import android.content.Context;
import app.tags.BrandTagFactory;

/**
 * First step of building a tag instance: the application context.
 */
public class NpoTagFactory {
    public final Object defaults;

    public NpoTagFactory(Object defaults) {
        this.defaults = defaults;
    }

    public final BrandTagFactory withContext(Context context) {
        // Falls back to the given context when no application context is returned.
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new BrandTagFactory(new BuilderContext(applicationContext, null, null, null, null, null, false, null), this, 0);
    }
}
