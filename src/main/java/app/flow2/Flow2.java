/*
 * Source of values that are delivered to a FlowCollector through one suspending collect call.
 */
package app.flow2;

public interface Flow2 {
    Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation);
}
