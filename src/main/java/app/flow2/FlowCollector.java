package app.flow2;

public interface FlowCollector {
    /**
     * Continuation classes here re-enter emit with a null value and themselves.
     */
    Object emit(Object value, d5.d_2 continuation);
}
