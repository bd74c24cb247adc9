package app.killswitch2;

import app.lambda.ApplicationScope;
import app.lambda.SwitchLambda;
import app.lambda.WindowInfo;
import collections.CollectionSizes;
import requests.PendingRequest;
import util.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runnable that repeats every two hours, refreshing each pending request.
 */
public final class PeriodicRefreshTask implements Runnable {
   public final long intervalMillis;

   public PeriodicRefreshTask() {
      // 7200000 ms is 2 hours.
      this.intervalMillis = 7200000L;
   }

   @Override
   public final void run() {
      // reschedules itself, then starts one job per pending request
      KillSwitchState.handler.postDelayed(this, this.intervalMillis);
      SwitchLambda switchLambda = SwitchLambda.buildLoadRequestAlt;
      ConcurrentLinkedQueue pending = KillSwitchState.pendingRequests;

      // Presized from the queue's size, falling back to 10.
      ArrayList jobs = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(pending, 10));
      ApplicationScope scope = ApplicationScope.INSTANCE;
      Iterator iterator = pending.iterator();

      while(iterator.hasNext()) {
         PendingRequest request = (PendingRequest)iterator.next();
         jobs.add(Intrinsics.async(scope, WindowInfo.dispatcher, new RefreshRequestCoroutine(request, null), 2));
      }

      // One coroutine waits for all refresh jobs and then applies the shared lambda.
      Intrinsics.launch(scope, null, new AwaitRefreshCoroutine(jobs, switchLambda, null), 3);
   }
}
