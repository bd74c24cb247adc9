/*
 * Completes a future once, from a value, an exception or another future, by swapping the shared
 * value field from null with one compare-and-set. Waiters are released only when that swap
 * succeeds. A null value is stored as a sentinel, so null in the field keeps meaning "not yet
 * set". setFuture either copies the result of an already finished future or installs a SetFuture
 * holding both futures as the pending value and registers it as a listener on the given future. If
 * this future was cancelled first, the cancellation is passed on to the given future.
 */
package app.concurrent;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

public final class SettableFuture extends Controller {
   public final boolean set(Object value) {
      Object newValue = value;
      if (value == null) {
         newValue = NULL_SENTINEL;
      }

      // Fails and returns false without waking anyone when the field already holds anything, such
      // as an earlier result, failure or cancellation.
      boolean updated = atomicHelper.casValue((Controller)this, (Object)null, newValue);
      if (updated) {
         Controller.releaseWaiters((Controller)this);
      }

      return updated;
   }

   public final boolean setException(Throwable throwable) {
      Throwable cause = (Throwable)Objects.requireNonNull(throwable);
      Failure failure = new Failure(cause);
      boolean updated = atomicHelper.casValue((Controller)this, (Object)null, failure);
      if (updated) {
         Controller.releaseWaiters((Controller)this);
      }

      return updated;
   }

   public final boolean setFuture(ListenableFuture future) {
      // Calling getClass() throws NullPointerException on a null future before any state is
      // touched.
      future.getClass();
      Object localValue = this.value;
      boolean result = false;
      if (localValue == null) {
         if (future.isDone()) {
            Object futureValue = getFutureValue(future);
            // Another thread may have completed this future between the read and the swap; then
            // nothing is released and false is returned.
            if (!atomicHelper.casValue((Controller)this, (Object)null, futureValue)) {
               return result;
            }

            releaseWaiters((Controller)this);
            return true;
         }

         SetFuture setFuture = new SetFuture(this, future);
         if (atomicHelper.casValue((Controller)this, (Object)null, setFuture)) {
            try {
               future.addListener(setFuture, DirectExecutor.INSTANCE);
            } catch (Throwable listenerError) {
               Failure failure;
               try {
                  failure = new Failure(listenerError);
               } catch (Throwable allocationError) {
                  // Creating the failure itself can fail; use the shared fallback instance.
                  failure = Failure.FALLBACK;
               }

               // The failure replaces the placeholder only if it is still in place. True is
               // returned either way, because this future was already tied to the given one.
               atomicHelper.casValue((Controller)this, (Object)setFuture, (Object)failure);
            }

            return true;
         }

         // The swap lost to another writer, so the current value is re-read to see whether that
         // writer cancelled this future.
         localValue = this.value;
      }

      // The future was cancelled meanwhile: propagate the cancellation to the given future.
      if (localValue instanceof Cancellation) {
         future.cancel(((Cancellation)localValue).mayInterruptIfRunning);
      }

      return result;
   }
}
