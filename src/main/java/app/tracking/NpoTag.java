/*
 * Holds the builder context and the factory; withPlatform passes both on to a new BrandTagFactory.
 */
package app.tracking;

import app.builder.BuilderContext;
import app.builder.NpoTagFactory;
import app.tags.BrandTagFactory;

/**
 * Step of building a tag instance that takes the platform and its version.
 */
public final class NpoTag {
    public final BuilderContext dataBuilder;
    public final NpoTagFactory npoTagFactory;

    public NpoTag(BuilderContext dataBuilder, NpoTagFactory npoTagFactory) {
        this.dataBuilder = dataBuilder;
        this.npoTagFactory = npoTagFactory;
    }

    public final BrandTagFactory withPlatform(String platform, String platformVersion) {
        // The platform and version go into BuilderContext.copy along with fixed values for its
        // other arguments, and npoTagFactory is passed on unchanged.
        return new BrandTagFactory(BuilderContext.copy(dataBuilder, null, null, platform, platformVersion, null, false, null, 231), npoTagFactory, 1);
    }
}
