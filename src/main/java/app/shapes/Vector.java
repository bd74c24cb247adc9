/*
 * Mutable pair of floats with value equality on x and y.
 */
package app.shapes;

public final class Vector {
    /**
     * x and y are public and can change, yet equals and hashCode read them. So don't change either
     * while a Vector is held in a hash-based set or map.
     */
    public float x;

    public float y;

    public Vector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vector)) return false;
        final Vector vector = (Vector) o;
        if (Float.compare(this.x, vector.x) != 0) return false;
        if (Float.compare(this.y, vector.y) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(x);
        result = 31 * result + Float.hashCode(y);
        return result;
    }

    @Override
    public String toString() {
        return "Vector(x=" + this.x + ", y=" + this.y + ')';
    }

}
