package app.flow;

/**
 * One collector's slot in an AbstractSharedFlow's slot array.
 */
public abstract class AbstractSharedFlowSlot {
}
