/*
 * Builds, once at class load, a table indexed by LoadStatus ordinal that gives Loading label 1,
 * Success 2 and Error 3; any constant not listed keeps 0.
 */
package app.state;

import app.sync.LoadStatus;

/**
 * Maps {@link LoadState} ordinals to switch case labels.
 */
public abstract class LoadStateSwitchMap {
    public static final int[] $SwitchMap$app$sync$LoadState;

    static {
        int[] map = new int[LoadStatus.values().length];
        try {
            map[LoadStatus.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoadStatus.Success.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoadStatus.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry has been filled.
        $SwitchMap$app$sync$LoadState = map;
    }
}
