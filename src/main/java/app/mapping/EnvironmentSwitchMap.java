/*
 * Builds once, at class load, an array indexed by PlayerEnvironment ordinal that maps TEST to 1,
 * ACC to 2 and PROD to 3 and leaves any other constant at 0.
 */
package app.mapping;

import app.player.PlayerEnvironment;

// maps each environment's ordinal to its switch case index
public abstract class EnvironmentSwitchMap {
    public static final int[] $SwitchMap$app$environment$Environment;

    static {
        int[] cases = new int[PlayerEnvironment.values().length];
        // Each catch lets initialization go on if that constant is missing at runtime.
        try {
            cases[PlayerEnvironment.TEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[PlayerEnvironment.ACC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[PlayerEnvironment.PROD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$environment$Environment = cases;
    }
}
