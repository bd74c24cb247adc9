/*
 * Bundles the Android context, a brand id, a logger and a clock into one value that is passed
 * around as a unit. Only androidContext is null-checked in the constructor. equals, hashCode and
 * toString all cover the same four fields.
 */
package app.plugin;

import android.content.Context;

import app.logging.Logger;
import app.time.Clock2;

import kotlin.jvm.internal.Intrinsics;

public final class PluginContext {

    public final Context androidContext;
    public final int brandId;
    public final Logger logger;
    public final Clock2 timeProvider;

    public PluginContext(Context androidContext, int brandId, Logger logger, Clock2 timeProvider) {
        Intrinsics.checkNotNullParameter(androidContext, "androidContext");
        this.androidContext = androidContext;
        this.brandId = brandId;
        this.logger = logger;
        this.timeProvider = timeProvider;
    }

    @Override
    public final int hashCode() {
        // Expands to ((context * 31 + brandId) * 31 + logger) * 31 + timeProvider, using each
        // object's hash. For example, hashes 1, 2, 3 and 4 give ((31 + 2) * 31 + 3) * 31 + 4 =
        // 31810.
        return this.timeProvider.hashCode()
            + ((this.logger.hashCode()
            + (Integer.hashCode(this.brandId) + this.androidContext.hashCode() * 31) * 31) * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PluginContext)) {
            return false;
        } else {
            PluginContext context = (PluginContext) other;
            // Fields are compared in the same order in which the hash combines them, and areEqual
            // defers to each object's own equals.
            if (!Intrinsics.areEqual(this.androidContext, context.androidContext)) {
                return false;
            } else if (this.brandId != context.brandId) {
                return false;
            } else if (!Intrinsics.areEqual(this.logger, context.logger)) {
                return false;
            } else if (!Intrinsics.areEqual(this.timeProvider, context.timeProvider)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final String toString() {
        return "PluginContext(androidContext=" + this.androidContext + ", brandId=" + this.brandId + ", logger=" + this.logger + ", timeProvider=" + this.timeProvider + ")";
    }
}
