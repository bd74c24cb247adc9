/*
 * Returns 0, 1, or any other value meaning undecided, as ConditionBase.matches reads it.
 */
package app.text2;

public interface DirectionHeuristic {
    int estimate(CharSequence charSequence, int length);
}
