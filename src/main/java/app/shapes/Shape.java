package app.shapes;

/**
 * A confetti piece's form: DrawableShape, EmptyShape or ShapeDefaults.
 */
public interface Shape {
}
