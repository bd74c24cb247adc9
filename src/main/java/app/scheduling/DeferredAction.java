package app.scheduling;

import android.content.Context;
import android.support.v4.media.SharedCalls;
import android.widget.ImageView;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import app.functional.EventAction;
import app.tracking3.EventTracker;

import analytics2.ContentDao;
import analytics2.EventBatch;
import analytics2.EventFilter;
import analytics2.EventHandler;
import analytics2.WindowInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.renrivik.entity.type.Image;

import imageloading.ContentUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that stores a target and up to three arguments, and when run performs one of several
 * fixed calls chosen by kind. Kind 0 hands an event to a transport scheduler. Kind 1 reports
 * discarded upstream media data to a media-source listener. Kind 2 passes an event batch to a
 * tracker's handlers in a way chosen by the registered entry's mode. Any other kind loads an image
 * into an ImageView. The meaning of each argument slot differs per kind, so callers must place
 * values in the order the chosen case casts them.
 */
public final class DeferredAction implements Runnable {
   public final int kind;
   public final Object target;
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;

   public DeferredAction(Object target, Object arg1, Object arg2, Object arg3, int kind) {
      this.kind = kind;
      this.target = target;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
   }

   @Override
   public final void run() {
      // Every case casts these locals, so a mismatched kind or argument order fails with
      // ClassCastException at run time.
      int kind = this.kind;
      Object arg3 = this.arg3;
      Object arg2 = this.arg2;
      Object arg1 = this.arg1;
      Object target = this.target;
      switch(kind) {
      case 0:
         ((DefaultScheduler)target).schedule((TransportContext)arg1, (EventInternal)arg3, (TransportScheduleCallback)arg2);
         return;
      case 1:
         ((MediaSourceEventListener)arg1).onUpstreamDiscarded(((MediaSourceEventListener.EventDispatcher)target).windowIndex, (MediaSource.MediaPeriodId)arg2, (MediaLoadData)arg3);
         return;
      case 2:
         EventTracker tracker = (EventTracker)target;
         WindowInfo windowInfo = (WindowInfo)arg1;
         EventBatch batch = (EventBatch)arg2;
         SharedCalls.ignore(arg3);
         // The batch is handled only when the window has an entry in the tracker's listener map;
         // otherwise the run does nothing.
         ContentDao entry = (ContentDao)((Map)tracker.listeners).get(windowInfo);
         if (entry != null) {
            List handlers = (List)tracker.handlers;
            Context context = (Context)tracker.context;
            EventFilter filter;
            Iterator iterator;
            boolean proceed;
            // Modes 0, 3 and 4, and any other mode, call every handler. Modes 1 and 2 can stop
            // early: with handlers A, B and C in mode 1, if B does not accept the batch, C is
            // never asked.
            switch(((EventHandler)entry).mode) {
            case 0:
               iterator = handlers.iterator();

               while(iterator.hasNext()) {
                  filter = (EventFilter)iterator.next();
                  filter.dispatch(batch);
               }
               break;
            case 1:
               iterator = handlers.iterator();

               // Stops at the first handler that does not accept the batch.
               do {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  proceed = ((EventFilter)iterator.next()).accepts(batch);
               } while(proceed);
               break;
            case 2:
               iterator = handlers.iterator();

               do {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  // Mode 2 works like mode 1 but also passes the tracker's context, and stops at
                  // the first handler that returns false.
                  proceed = ((EventFilter)iterator.next()).dispatchWithContext(context, batch);
               } while(proceed);
               break;
            case 3:
               iterator = handlers.iterator();

               while(iterator.hasNext()) {
                  filter = (EventFilter)iterator.next();
                  filter.onStart(batch);
               }
               break;
            case 4:
               iterator = handlers.iterator();

               while(iterator.hasNext()) {
                  filter = (EventFilter)iterator.next();
                  filter.onStop(batch);
               }
               break;
            // Any mode outside 0 to 4 sends the batch to onOther on every handler.
            default:
               iterator = handlers.iterator();

               while(iterator.hasNext()) {
                  filter = (EventFilter)iterator.next();
                  filter.onOther(batch);
               }
            }
         }

         return;
      default:
         ImageView view = (ImageView)target;
         Image image = (Image)arg1;
         Object imageLoader = arg2;
         EventAction builder = (EventAction)arg3;
         // All four values are checked first, so a null one throws before any image loading
         // starts.
         Intrinsics.checkNotNullParameter(view, "$this_load");
         Intrinsics.checkNotNullParameter(image, "$image");
         Intrinsics.checkNotNullParameter(imageLoader, "$imageLoader");
         Intrinsics.checkNotNullParameter(builder, "$builder");
         ContentUtilsKt.loadImage(view, image, builder, 0);
      }
   }
}
