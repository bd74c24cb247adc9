/*
 * Turns a channel into a flow that may be collected only once. collect picks one of two paths.
 * When i is -3, it marks the flow consumed and passes the collector and channel to cf.e_2.t in the
 * caller's coroutine. Otherwise it builds an f8.c_2 and a g8.q_2 and hands them to p8.k_2.Q0. Both
 * paths return the suspension marker as it is and return Unit for any other result.
 */
package app.flow2;

import coroutine.CoroutineSingletons;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ConsumeAsFlow extends f8.e_2 {
    /**
     * Atomic updater over the private consumed field, which lets markConsumed flip 0 to 1 without
     * a lock.
     */
    public static final AtomicIntegerFieldUpdater consumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ConsumeAsFlow.class, "consumed");
    public final d8.r_2 channel;
    public final boolean singleUse;
    private volatile int consumed = 0;

    public ConsumeAsFlow(d8.e_2 channel) {
        super(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, -3, d8.a.SUSPEND);
        this.channel = channel;
        // Always true from this constructor, so the one-collection check in markConsumed is always
        // active.
        this.singleUse = true;
    }

    public final void markConsumed() {
        // getAndSet returns the old value: the first call sees 0 and passes, and any later call
        // sees 1 and throws.
        if (this.singleUse && consumedUpdater.getAndSet(this, 1) != 0) {
            throw new IllegalStateException("ReceiveChannel.consumeAsFlow can be collected just once");
        }
    }

    @Override
    public final Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (this.i == -3) {
            markConsumed();
            Object t;
            t = cf.e_2.t(collector, this.channel, this.singleUse, continuation);
            if (t == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return t;
            }
            return unit;
        }
        f8.c_2 coroutine = new f8.c_2(null, collector, this);
        g8.q_2 deferredCoroutine = new g8.q_2(continuation, continuation.getContext());
        Object collected;
        collected = p8.k_2.Q0(deferredCoroutine, deferredCoroutine, coroutine);
        // Any result other than the suspension marker becomes Unit, so only the marker takes the
        // return below.
        if (collected != CoroutineSingletons.COROUTINE_SUSPENDED) {
            collected = unit;
        }
        if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collected;
        }
        return unit;
    }
}
