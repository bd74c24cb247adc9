package app.state;

import app.sync.LoadState;

/**
 * Maps {@link LoadState} ordinals to switch case labels.
 */
public abstract class LoadStateSwitchMap {
    public static final int[] $SwitchMap$app$sync$LoadState;

    static {
        // Unmapped ordinals stay 0 and match no case label.
        int[] map = new int[LoadState.values().length];
        try {
            map[LoadState.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoadState.Success.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoadState.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$sync$LoadState = map;
    }
}
