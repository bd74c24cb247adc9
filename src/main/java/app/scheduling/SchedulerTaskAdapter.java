package app.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

/**
 * Adapts a stored owner and two arguments into both a synchronization-guard critical section and a
 * task continuation. execute always forwards to the scheduler helper and ignores kind. then
 * chooses between a remote-config helper and a realtime-client helper by kind, passing both stored
 * tasks plus the completed task.
 */
public final class SchedulerTaskAdapter implements SynchronizationGuard.CriticalSection, Continuation {
   public final int kind;
   public final Object owner;
   public final Object first;
   public final Object second;

   public SchedulerTaskAdapter(Object owner, int kind, Object first, Object second) {
      this.kind = kind;
      this.owner = owner;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object execute() {
      // The owner and arguments are cast as scheduler, transport context and event, so an adapter
      // built for a continuation fails here with ClassCastException.
      return DefaultScheduler.b((DefaultScheduler)this.owner, (TransportContext)this.first, (EventInternal)this.second);
   }

   @Override
   public final Object then(Task task) {
      switch(this.kind) {
      case 1:
         return FirebaseRemoteConfig.g((FirebaseRemoteConfig)this.owner, (Task)this.first, (Task)this.second, task);
      // Any kind other than 1, including 0, goes to the realtime client helper.
      default:
         return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient)this.owner, (Task)this.first, (Task)this.second, task);
      }
   }
}
