/*
 * This coroutine body forwards its key and value to onEventTracked on the listener returned by
 * KillSwitchState.listener(), and does nothing when there is no listener. It does not check the
 * key or value for null. create gives each start its own instance with the same pair, and invoke
 * runs it at once and returns Unit.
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

public final class StoreValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String key;
   public final String value;

   public StoreValueCoroutine(String key, String value, Continuation completion) {
      super(2, completion);
      this.key = key;
      this.value = value;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return new StoreValueCoroutine(this.key, this.value, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      StoreValueCoroutine coroutine = (StoreValueCoroutine)this.create(value, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure carried in the result is rethrown, so the listener is only called on success.
      ResultKt.throwOnFailure(result);
      EventListener2 service = KillSwitchState.listener();
      if (service != null) {
         service.onEventTracked(this.key, this.value);
      }

      return Unit.INSTANCE;
   }
}
