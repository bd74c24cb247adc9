/*
 * Maps each LoadStatus ordinal to a switch case number: Loading to 1, Success to 2 and Error to 3,
 * with any other constant left at 0.
 */
package app.podcast;

import app.sync.LoadStatus;

public abstract class LoadStateMap {
    public static final int[] $SwitchMap$app$sync$LoadStatus;

    static {
        int[] ordinals = new int[LoadStatus.values().length];
        // Each assignment has its own try, so a constant missing from LoadStatus at run time
        // leaves its slot at 0 and does not stop the class from loading.
        try {
            ordinals[LoadStatus.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LoadStatus.Success.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LoadStatus.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$sync$LoadStatus = ordinals;
    }
}
