/*
 * Immutable value pairing a dp size with a mass and a mass variance. Any zero mass is rejected at
 * construction.
 */
package app.shapes;

public final class Size {

    // instances are created and discarded
    static {
        // Mask 4 keeps mass 4.0 and sets massVariance to 0.2.
        new Size(6, 4.0F, 4);
        // Mask 6 sets both bits, so the 0.0 mass becomes 5.0 before the nonzero check. Without bit
        // 2 this call would throw during class initialization.
        new Size(8, 0.0F, 6);
        new Size(10, 6.0F, 4);
    }

    public final int sizeInDp;

    public final float mass;

    public final float massVariance;

    @Override
    public String toString() {
        return "Size(sizeInDp=" + sizeInDp + ", mass=" + mass + ", massVariance=" + massVariance + ')';
    }

    public Size(int sizeInDp, float mass, float massVariance) {
        this.sizeInDp = sizeInDp;
        this.mass = mass;
        this.massVariance = massVariance;
        // NaN passes because NaN != 0 is true, while -0.0 is rejected.
        if (!(mass != 0)) {
            String message = "mass=" + mass + " must be != 0";
            throw new IllegalArgumentException(message.toString());
        }
    }

    // bit 2 of defaultMask takes the default mass, bit 4 the default massVariance
    public Size(int sizeInDp, float mass, int defaultMask) {
        // When bit 4 is clear the variance is 0.0, since no variance is passed in.
        this(sizeInDp, (defaultMask & 2) != 0 ? 5.0F : mass, (defaultMask & 4) != 0 ? 0.2F : 0.0F);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Size)) return false;
        final Size size = (Size) o;
        if (this.sizeInDp != size.sizeInDp) return false;
        // Float.compare treats -0.0 and 0.0 as different and NaN as equal to itself, which matches
        // Float.hashCode.
        if (Float.compare(this.mass, size.mass) != 0) return false;
        if (Float.compare(this.massVariance, size.massVariance) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(sizeInDp);
        result = 31 * result + Float.hashCode(mass);
        result = 31 * result + Float.hashCode(massVariance);
        return result;
    }

}
