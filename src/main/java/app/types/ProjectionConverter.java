package app.types;

import capture.CapturedType;

import runtime.Intrinsics;

import typesystem.KotlinType;
import typesystem.TypeKey;
import typesystem.TypeProjection;
import typesystem.TypeProjectionImpl;
import typesystem.TypeSubstitution;
import typesystem.Variance;

public final class ProjectionConverter extends TypeSubstitution {

    /**
     * Only captured types are substituted; any other key returns null, meaning no substitution.
     */
    @Override
    public final TypeProjection get(TypeKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        TypeProjection projection = null;
        CapturedType capturedType = key instanceof CapturedType ? (CapturedType) key : null;
        if (capturedType == null) {
            return projection;
        } else if (capturedType.getProjection().isStarProjection()) {
            Variance variance = Variance.OUT_VARIANCE;
            KotlinType type = capturedType.getProjection().getType();
            return new TypeProjectionImpl(type, variance);
        } else {
            projection = capturedType.getProjection();
            return projection;
        }
    }
}
