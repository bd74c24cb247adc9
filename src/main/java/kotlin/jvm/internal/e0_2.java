package kotlin.jvm.internal;

public abstract class e0_2 {
    public static final int[] $SwitchMap$r5$c0_2;

    static {
        // Holds case numbers 1 to 3 for each kotlin.reflect.KVariance ordinal. A constant absent at run time keeps
        // 0.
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
