/*
 * Immutable value holder for the settings a builder needs: the Android application context, brand
 * name and id, platform name and version, environment, debug flag and plugin factory. An instance
 * comes either from the constructor or from copy. Copy picks each field from the old instance or
 * from a new argument, as a bit mask directs. Equality, hashing and the string form all cover the
 * eight fields in the same order, so two contexts with equal fields act as the same key.
 */
package app.builder;

import android.content.Context;

import app.plugin.PluginsFactory;

import tracking.Environment;

public final class BuilderContext {
    public final Context applicationContext;
    public final String brand;
    /**
     * Boxed, so it may be null; equals treats null as its own value and hashCode counts it as 0.
     */
    public final Integer brandId;
    public final String platform;
    public final String platformVersion;
    public final Environment environment;
    public final boolean isDebug;
    public final PluginsFactory pluginsFactory;

    public BuilderContext(Context applicationContext,
                          String brand,
                          Integer brandId,
                          String platform,
                          String platformVersion,
                          Environment environment,
                          boolean isDebug,
                          PluginsFactory pluginsFactory) {
        this.applicationContext = applicationContext;
        this.brand = brand;
        this.brandId = brandId;
        this.platform = platform;
        this.platformVersion = platformVersion;
        this.environment = environment;
        this.isDebug = isDebug;
        this.pluginsFactory = pluginsFactory;
    }

    /**
     * Builds a new context field by field. Each of the eight mask bits, valued 1, 2, 4 up to 128
     * in field order, keeps the value from builderContext when set and takes the matching argument
     * when clear. For example, mask 5 (1 + 4) keeps the context and brandId and takes the
     * remaining six fields from the arguments.
     */
    public static BuilderContext copy(BuilderContext builderContext, String newBrand, Integer newBrandId, String newPlatform, String newPlatformVersion, Environment newEnvironment, boolean newIsDebug, com.google.firebase.TagPluginsFactory newPluginsFactory, int mask) {
        // The application context has no replacement argument, so bit 1 must be set; with it clear
        // the value stays null and the non-null check below throws.
        Context applicationContext = null;
        if ((mask & 1) != 0) {
            applicationContext = builderContext.applicationContext;
        }
        String brand = (mask & 2) != 0 ? builderContext.brand : newBrand;
        Integer brandId = (mask & 4) != 0 ? builderContext.brandId : newBrandId;
        String platform = (mask & 8) != 0 ? builderContext.platform : newPlatform;
        String platformVersion = (mask & 16) != 0 ? builderContext.platformVersion : newPlatformVersion;
        Environment environment = (mask & 32) != 0 ? builderContext.environment : newEnvironment;
        boolean isDebug = (mask & 64) != 0 ? builderContext.isDebug : newIsDebug;
        // The argument is declared as com.google.firebase.TagPluginsFactory yet assigned to a
        // PluginsFactory, so that type must be assignable to PluginsFactory.
        PluginsFactory pluginsFactory = (mask & 128) != 0 ? builderContext.pluginsFactory : newPluginsFactory;
        // Dereferences builderContext so that a null source fails with NullPointerException before
        // anything is built.
        builderContext.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        return new BuilderContext(applicationContext, brand, brandId, platform, platformVersion, environment, isDebug, pluginsFactory);
    }

    /**
     * Fields are compared in declaration order with null-safe equality, except environment, which
     * is compared by reference.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BuilderContext)) {
            return false;
        }
        BuilderContext builderContext = (BuilderContext) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.applicationContext, builderContext.applicationContext)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.brand, builderContext.brand)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.brandId, builderContext.brandId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.platform, builderContext.platform)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.platformVersion, builderContext.platformVersion)) {
            return false;
        }
        if (this.environment != builderContext.environment) {
            return false;
        }
        if (this.isDebug != builderContext.isDebug) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.pluginsFactory, builderContext.pluginsFactory);
    }

    @Override
    public final int hashCode() {
        // Folds each field into a running total with multiplier 31, counting null fields as 0 and
        // the debug flag as 1 or 0; the context is dereferenced directly, so it must be non-null.
        // With context hash h, every other field null and isDebug false, the result is h·31⁷ with
        // int wraparound.
        int hashCode = this.applicationContext.hashCode() * 31;
        String brand = this.brand;
        int hashCode2 = (hashCode + (brand == null ? 0 : brand.hashCode())) * 31;
        Integer brandId = this.brandId;
        int hashCode3 = (hashCode2 + (brandId == null ? 0 : brandId.hashCode())) * 31;
        String platform = this.platform;
        int hashCode4 = (hashCode3 + (platform == null ? 0 : platform.hashCode())) * 31;
        String platformVersion = this.platformVersion;
        int hashCode5 = (hashCode4 + (platformVersion == null ? 0 : platformVersion.hashCode())) * 31;
        Environment environment = this.environment;
        int hashCode6 = (hashCode5 + (environment == null ? 0 : environment.hashCode())) * 31;
        boolean isDebug = this.isDebug;
        int debugHash = isDebug ? 1 : 0;
        int hashCode7 = (hashCode6 + debugHash) * 31;
        PluginsFactory pluginsFactory = this.pluginsFactory;
        return hashCode7 + (pluginsFactory != null ? pluginsFactory.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BuilderContext(applicationContext=" + this.applicationContext + ", brand=" + this.brand + ", brandId=" + this.brandId + ", platform=" + this.platform + ", platformVersion=" + this.platformVersion + ", environment=" + this.environment + ", isDebug=" + this.isDebug + ", pluginsFactory=" + this.pluginsFactory + ")";
    }
}
