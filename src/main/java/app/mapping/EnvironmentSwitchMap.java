package app.mapping;

import common.Environment;

// maps each environment's ordinal to its switch case index
public abstract class EnvironmentSwitchMap {
    public static final int[] $SwitchMap$app$environment$Environment;

    static {
        int[] cases = new int[Environment.values().length];
        try {
            cases[Environment.TEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[Environment.ACC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[Environment.PROD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$environment$Environment = cases;
    }
}
