package app.types2;

import app.types.VarianceKind;

public abstract class VarianceMappings {
    // Maps each VarianceKind ordinal to its switch case index.
    public static final int[] $SwitchMap$app$types$VarianceKind;

    static {
        int[] ordinals = new int[VarianceKind.values().length];
        // Each store is guarded against NoSuchFieldError, so a VarianceKind lacking one of these
        // constants still initializes. Its slot stays 0, which matches no case.
        try {
            ordinals[VarianceKind.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VarianceKind.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VarianceKind.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$types$VarianceKind = ordinals;
    }
}
