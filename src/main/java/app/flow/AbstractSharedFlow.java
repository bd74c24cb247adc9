/*
 * Base state for a shared flow: a slot array plus two counters that start at zero.
 */
package app.flow;

public abstract class AbstractSharedFlow {

    public AbstractSharedFlowSlot[] slots;
    public int nCollectors = 0;
    public int nextIndex = 0;
}
