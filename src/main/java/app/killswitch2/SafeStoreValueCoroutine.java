/*
 * This coroutine body sends its key and value to onEventSent on the listener from
 * KillSwitchState.listener(). It skips the call if the listener, the key or the value is null.
 * Each start gets a fresh instance from create carrying the same key and value, and invoke runs it
 * at once.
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

public final class SafeStoreValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String key;
   public final String value;

   public SafeStoreValueCoroutine(String key, String value, Continuation completion) {
      super(2, completion);
      this.key = key;
      this.value = value;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return new SafeStoreValueCoroutine(this.key, this.value, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Returns invokeSuspend's result directly, which is Unit on every path that does not throw.
      return ((SafeStoreValueCoroutine)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      EventListener2 service = KillSwitchState.listener();
      if (service != null) {
         // The key is checked before the value, and both must be non-null; key "k" with a null
         // value sends nothing.
         String key = this.key;
         if (key != null) {
            String value = this.value;
            if (value != null) {
               service.onEventSent(key, value);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
