/*
 * Decides whether text counts as right-to-left by asking an optional DirectionHeuristic held in
 * value, and falls back to the subclass's evaluate when there is none or its answer is neither 0
 * nor 1. The same value field is read as a List by toString for kind 3 and by t and u.
 */
package app.text2;

import java.util.Arrays;
import java.util.List;

public abstract class ConditionBase implements i3.e_2 {
    public final int kind;
    public final Object value;

    public ConditionBase(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public abstract boolean evaluate();

    public final boolean matches(CharSequence charSequence, int length) {
        // Throws IllegalArgumentException for null text, a negative length or a length beyond the
        // text; only the first length chars reach the heuristic.
        if (charSequence == null || length < 0 || charSequence.length() - length < 0) {
            throw new IllegalArgumentException();
        }
        // The cast requires a non-null value to implement DirectionHeuristic, or a
        // ClassCastException follows.
        DirectionHeuristic directionHeuristic = (DirectionHeuristic) this.value;
        if (directionHeuristic == null) {
            return evaluate();
        }
        // 0 means RTL, 1 means LTR, anything else falls back to the default
        int estimate = directionHeuristic.estimate(charSequence, length);
        if (estimate != 0) {
            if (estimate != 1) {
                return evaluate();
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Only kind 3 has a custom form, such as values=[x, y]; an empty list prints as an empty
        // string.
        switch (this.kind) {
            default:
                return super.toString();
            case 3:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.value;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
        }
    }

    @Override // i3.e_2
    public final List t() {
        return (List) this.value;
    }

    @Override // i3.e_2
    public final boolean u() {
        Object obj = this.value;
        // True for an empty list or a single element whose c() returns true; two or more elements
        // give false.
        if (!((List) obj).isEmpty() && (((List) obj).size() != 1 || !((p3.a) ((List) obj).get(0)).c())) {
            return false;
        }
        return true;
    }
}
