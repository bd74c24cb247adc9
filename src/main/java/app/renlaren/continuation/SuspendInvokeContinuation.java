package app.renlaren.continuation;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


/**
 * Continuation state for RenlarenEventReporter.sendTagEvent. The result and label fields are read
 * back by that method when it resumes.
 */
public final class SuspendInvokeContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final RenlarenEventReporter owner;

   public SuspendInvokeContinuation(RenlarenEventReporter owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   /**
    * Stores the resumed value, then calls sendTagEvent again with this continuation so it carries
    * on from the saved label.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the continuation as resumed.
      this.label |= Integer.MIN_VALUE;
      return this.owner.sendTagEvent(null, this);
   }
}
