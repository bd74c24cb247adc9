/*
 * Posts itself to KillSwitchState.handler to run again in 7,200,000 ms (two hours). It then starts
 * one async IO job for each FetchSource in pendingRequests. Finally it launches
 * AwaitRefreshCoroutine with the list of jobs and SwitchLambda.buildLoadRequestAlt.
 */
package app.killswitch2;

import app.lambda.SwitchLambda;
import core.FetchSource;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PeriodicRefreshTask implements Runnable {
   public final long intervalMillis;

   public PeriodicRefreshTask() {
      this.intervalMillis = 7200000L;
   }

   @Override
   public final void run() {
      // reschedules itself, then starts one job per pending request
      KillSwitchState.handler.postDelayed(this, this.intervalMillis);
      SwitchLambda switchLambda = SwitchLambda.buildLoadRequestAlt;
      ConcurrentLinkedQueue pending = KillSwitchState.pendingRequests;

      // The list is sized to the queue, because collectionSizeOrDefault uses 10 only for
      // non-Collection inputs. An empty queue gives an empty list, but the awaiting coroutine is
      // still launched.
      ArrayList jobs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pending, 10));
      GlobalScope scope = GlobalScope.INSTANCE;
      Iterator iterator = pending.iterator();

      while(iterator.hasNext()) {
         FetchSource request = (FetchSource)iterator.next();
         jobs.add(BuildersKt.async(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RefreshRequestCoroutine(request, null)));
      }

      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AwaitRefreshCoroutine(jobs, switchLambda, null));
   }
}
