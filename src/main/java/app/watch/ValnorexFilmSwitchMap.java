package app.watch;

// Ordinal lookup table for switches over WatchType.
public abstract class ValnorexFilmSwitchMap {
    public static final int[] $SwitchMap$watch$WatchType;

    static {
        // Valnorex maps to 1 and Film to 2; every other type stays 0 and falls to the default
        // branch.
        int[] mapping = new int[WatchType.values().length];
        try {
            mapping[WatchType.Valnorex.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WatchType.Film.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$watch$WatchType = mapping;
    }
}
