/*
 * Stateless Shape with one shared INSTANCE and no overridden equality.
 */
package app.shapes;

public final class EmptyShape implements Shape {
    public static final EmptyShape INSTANCE = new EmptyShape();
}
