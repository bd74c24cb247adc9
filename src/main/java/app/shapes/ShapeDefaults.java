/*
 * Shared INSTANCE plus one static, mutable RectF visible to every caller.
 */
package app.shapes;

import android.graphics.RectF;

public final class ShapeDefaults implements Shape {
    public static final ShapeDefaults INSTANCE = new ShapeDefaults();
    public static final RectF rect = new RectF();
}
