/*
 * Resumption state for WatchStructureRepository.fetchWatchStructure. invokeSuspend keeps the
 * resumed result, sets the sign bit of labelBits to flag a resumed call as Kotlin does, and
 * re-enters fetchWatchStructure with this object.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WatchStructureContinuation extends ContinuationImpl {
    public int labelBits;
    public final WatchStructureRepository owner;
    public Object result;

    public WatchStructureContinuation(WatchStructureRepository watchStructureRepository, Continuation continuation) {
        super(continuation);
        this.owner = watchStructureRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.fetchWatchStructure(this);
    }
}
