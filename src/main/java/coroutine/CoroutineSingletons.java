package coroutine;

/**
 * COROUTINE_SUSPENDED is compared by identity to tell a suspended call from a finished one.
 */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final g5.a ENTRIES = i4.a.G0(values());

    public static g5.a getEntries() {
        return ENTRIES;
    }
}
