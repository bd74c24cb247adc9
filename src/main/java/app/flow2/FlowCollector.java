/*
 * Receiver of values, each one passed through a single suspending emit call.
 */
package app.flow2;

public interface FlowCollector {
    Object emit(Object value, kotlin.coroutines.Continuation continuation);
}
