package kotlin.jvm.internal;

public abstract class d0_2 {
    /**
     * Holds case numbers 1 to 3 for r5.c0_2 ordinals. A constant missing at run time stays 0.
     */
    public static final int[] $SwitchMap$r5$c0_2;

    static {
        int[] iArr = new int[r5.c0_2.values().length];
        try {
            iArr[r5.c0_2.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[r5.c0_2.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[r5.c0_2.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$r5$c0_2 = iArr;
    }
}
