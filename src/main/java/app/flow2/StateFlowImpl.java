/*
 * Shared flow that keeps one volatile _state object, changed atomically through the static
 * stateUpdater.
 */
package app.flow2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateFlowImpl extends app.flow.AbstractSharedFlow {
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl.class, Object.class, "_state");
    private volatile Object _state;
}
