/*
 * A kind 0 ConditionBase whose evaluate returns a fixed answer, used when the given algorithm is
 * null or undecided.
 */
package app.text2;

public final class ConstantCondition extends ConditionBase {
    public final boolean defaultValue;

    public ConstantCondition(a2.c_2 directionAlgorithm, boolean defaultValue) {
        super(directionAlgorithm, 0);
        this.defaultValue = defaultValue;
    }

    @Override
    public final boolean evaluate() {
        return this.defaultValue;
    }
}
