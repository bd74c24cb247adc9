/*
 * Flow that is also a FlowCollector, so values can be emitted into it as well as collected from
 * it.
 */
package app.flow2;

public interface MutableFlow extends Flow, Flow2, FlowCollector {
}
