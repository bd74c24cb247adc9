package kotlin.jvm.internal;

public abstract class d0_2 {
    /**
     * Holds case numbers 1 to 3 for kotlin.reflect.KVariance ordinals. A constant missing at run time stays 0.
     */
    public static final int[] $SwitchMap$r5$c0_2;

    static {
        int[] iArr = new int[kotlin.reflect.KVariance.values().length];
        try {
            iArr[kotlin.reflect.KVariance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[kotlin.reflect.KVariance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[kotlin.reflect.KVariance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$r5$c0_2 = iArr;
    }
}
