/*
 * Immutable Shape value wrapping a Drawable with tint and applyAlpha flags, plus an aspect ratio
 * read from the drawable's intrinsic size once, at construction. Equality, hashing and toString
 * cover drawable, tint and applyAlpha only, and leave out aspectRatio.
 */
package app.shapes;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableShape implements Shape {

    public final Drawable drawable;

    public final boolean tint;

    public final boolean applyAlpha;

    public final float aspectRatio;

    @Override
    public String toString() {
        return "DrawableShape(drawable=" + drawable + ", tint=" + tint + ", applyAlpha=" + applyAlpha + ')';
    }

    /**
     * drawable must be non-null, because its intrinsic sizes are read here. For example, height
     * 200 and width 100 give 2.0, while width 0 with a known height gives Infinity from float
     * division.
     */
    public DrawableShape(Drawable drawable, boolean tint, boolean applyAlpha) {
        this.drawable = drawable;
        this.tint = tint;
        this.applyAlpha = applyAlpha;
        // height / width, 1 when neither size is known, 0 when only one is
        this.aspectRatio = drawable.getIntrinsicHeight() == -1 && drawable.getIntrinsicWidth() == -1 ?
                1 :
                drawable.getIntrinsicHeight() != -1 && drawable.getIntrinsicWidth() != -1 ?
                        (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth() :
                        0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DrawableShape)) return false;
        final DrawableShape drawableShape = (DrawableShape) o;
        if (!Intrinsics.areEqual(this.drawable, drawableShape.drawable)) return false;
        if (this.tint != drawableShape.tint) return false;
        if (this.applyAlpha != drawableShape.applyAlpha) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal shapes hash alike. drawable.hashCode() is
        // called directly here, whereas equals compares through Intrinsics.areEqual.
        int result = drawable.hashCode();
        result = 31 * result + (tint ? 1 : 0);
        result = 31 * result + (applyAlpha ? 1 : 0);
        return result;
    }

}
