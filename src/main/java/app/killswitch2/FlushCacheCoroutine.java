/*
 * This coroutine body calls onFlush on the listener picked by KillSwitchState.listener() and skips
 * the call when none is set. create builds a new instance for each start bound to the given
 * completion. invoke runs that instance directly and returns Unit.
 */
package app.killswitch2;

import app.events.EventListener2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class FlushCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public FlushCacheCoroutine(Continuation completion) {
      super(2, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return new FlushCacheCoroutine(completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      FlushCacheCoroutine coroutine = (FlushCacheCoroutine)this.create(value, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here, so onFlush is never reached on failure.
      ResultKt.throwOnFailure(result);
      EventListener2 service = KillSwitchState.listener();
      if (service != null) {
         service.onFlush();
      }

      return Unit.INSTANCE;
   }
}
