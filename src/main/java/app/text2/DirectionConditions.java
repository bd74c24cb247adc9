/*
 * Shared conditions: LTR and RTL have no heuristic, so after the argument checks their matches
 * always returns false and true; the FIRST_STRONG pair consult a2.c_2.G first.
 */
package app.text2;

public abstract class DirectionConditions {
    public static final ConstantCondition LTR = new ConstantCondition(null, false);
    public static final ConstantCondition RTL = new ConstantCondition(null, true);
    public static final ConstantCondition FIRST_STRONG_LTR = new ConstantCondition(a2.c_2.G, false);
    public static final ConstantCondition FIRST_STRONG_RTL = new ConstantCondition(a2.c_2.G, true);
}
