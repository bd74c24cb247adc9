/*
 * Orders objects by the declaration position of their Severity, so a WARNING item sorts before an
 * ERROR item.
 */
package severity;

public abstract class SeverityComparable implements Comparable {
    public abstract Severity getSeverity();

    public final int compareToError(Object other) {
        // A null argument fails this check, and an object that is not a SeverityComparable fails
        // the cast.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((SeverityComparable) other, "other");
        return getSeverity().compareTo(((SeverityComparable) other).getSeverity());
    }

    @Override
    public final int compareTo(Object other) {
        return compareToError(other);
    }
}
