package severity;

public abstract class SeverityComparable implements Comparable {
    public final int compareToError(Object other) {
        // The cast throws ClassCastException when other is not a SeverityComparable.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((SeverityComparable) other, "other");
        return Severity.ERROR.compareTo(Severity.ERROR);
    }

    @Override
    public final int compareTo(Object other) {
        return compareToError(other);
    }
}
