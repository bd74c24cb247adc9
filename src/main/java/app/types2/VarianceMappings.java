package app.types2;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class VarianceMappings {
    // Maps each Variance ordinal to its switch case index.
    public static final int[] $SwitchMap$app$types$VarianceKind;

    static {
        int[] ordinals = new int[Variance.values().length];
        // Each store is guarded against NoSuchFieldError, so a Variance lacking one of these
        // constants still initializes. Its slot stays 0, which matches no case.
        try {
            ordinals[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$types$VarianceKind = ordinals;
    }
}
