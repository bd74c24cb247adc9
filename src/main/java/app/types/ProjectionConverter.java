/*
 * A substitution that maps a captured type constructor back to the projection it captured. It
 * leaves every other constructor unsubstituted by returning null.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class ProjectionConverter extends TypeConstructorSubstitution {

    @Override
    public final TypeProjection get(TypeConstructor key) {
        Intrinsics.checkNotNullParameter(key, "key");
        TypeProjection projection = null;
        CapturedTypeConstructor capturedType = key instanceof CapturedTypeConstructor ? (CapturedTypeConstructor) key : null;
        if (capturedType == null) {
            return projection;
        } else if (capturedType.getProjection().isStarProjection()) {
            Variance variance = Variance.OUT_VARIANCE;
            KotlinType type = capturedType.getProjection().getType();
            return new TypeProjectionImpl(variance, type);
        } else {
            projection = capturedType.getProjection();
            return projection;
        }
    }
}
