/*
 * Holds one target object and an integer code, and when run performs the single action that the
 * code selects on that target, such as a back press, an invalidation, one auto-scroll frame, a
 * data-binding rebind or one player progress tick. The constructor fixes the pairing, so the
 * object must have the type that its code's case casts to, or run throws ClassCastException. Cases
 * 4, 13 and the default case schedule this same instance again, forming a loop that ends once
 * their stop condition holds.
 */
package androidx.activity;


import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.InvalidationTracker;
import androidx.databinding.ViewDataBinding;
import androidx.work.Worker;

import app.lambda.CursorUtil;

import app.dravaza.DravaZaFragment;
import app.dravaza.SearchState;
import app.player.PodcastPlayerSheet;
import app.player.PodcastPlayerViewModel;
import app.collections.ListIteratorBase;

import autoscroll.ScrollAssist;
import autoscroll.ScrollClamp;






import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import nl.renrivik.ui.torrelix.player.AutoNextButton;


public final class d_2 implements Runnable
{


    /**
     * Selects the switch case in run and never changes after construction.
     */
    public final int h;
    /**
     * Cast to a different type in each case, so its real type must agree with the code.
     */
    public final Object i;



    /**
     * Fixes the code at 3, so running it enables nested scrolling on the view.
     */
    public d_2(View view)
    {
        this.h = 3;

        this.i = view;
    }

    /**
     * Leaves it to the caller to pair obj with a code whose case accepts its type.
     */
    public d_2(Object obj, int k)
    {

        this.h = k;
        this.i = obj;
    }

    @Override
    public final void run() {
        switch (this.h)
        {
            case 0:

            {
                try {
                    ((ComponentActivity) this.i).onBackPressed();
                } catch (IllegalStateException e) {
                    // Swallows only the exception for a state already saved, so a late back press
                    // is dropped while any other IllegalStateException still propagates.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                }

                return;

            }

            case 1:
            {
                ((ActionBar) this.i).invalidateOptionsMenu();


                return;

            }

            case 2:
            {
                ((Drawable) this.i).invalidateSelf();

                return;

            }
            case 3:
            {
                ((View) this.i).setNestedScrollingEnabled(true);

                return;

            }

            case 4:
            {
                // One auto-scroll frame: it moves the list by a delta computed from the ramp value
                // and the elapsed time, then reposts itself for the next frame.
                ScrollAssist helper = (ScrollAssist) this.i;
                if (helper.animating) {
                    // Restarts the ramp timing from now with no stop time, so the first delta is
                    // measured from this frame.
                    if (helper.needsReset) {
                        helper.needsReset = false;
                        ScrollClamp clamp = helper.scroller;
                        clamp.stopTime = -1L;
                        clamp.lastTime = clamp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        clamp.stopValue = 0.5f;
                    }

                    ScrollClamp clamp2 = helper.scroller;
                    // The ramp counts as finished only once a stop time is set and the ramp-down
                    // period after it has passed; scrolling also needs shouldAnimate to agree.
                    if (((clamp2.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= clamp2.stopTime + ((long) clamp2.rampDownDuration)) ? 0 : 1) == 0 && helper.shouldAnimate()) {
                        if (helper.needsCancel) {
                            helper.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is ACTION_CANCEL, so the target drops any touch gesture in
                            // progress before the list starts scrolling.
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            helper.target.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        ScrollClamp clamp3 = helper.scroller;
                        // lastTime stays 0 until the ramp is started, and the elapsed time could
                        // not be measured without it.
                        if (clamp3.lastTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float ramp = clamp3.valueAt(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - clamp3.lastTime;
                        clamp3.lastTime = currentAnimationTimeMillis;
                        // 4r - 4r² is 0 at r = 0 and r = 1 and peaks at 1 when r = 0.5; with r =
                        // 0.5, 16 ms elapsed and velocity 2, the list moves by (int)(1 * 16 * 2) =
                        // 32.
                        ListViewCompat.scrollListBy(helper.list, (int) ((((ramp * 4.0f) + (-4.0f * ramp * ramp)) * ((float) elapsed)) * clamp3.velocity));
                        ViewCompat.postOnAnimation(helper.target, this);
                        return;
                    }
                    // Ending the loop here without a repost leaves the helper ready to start a
                    // fresh animation.
                    helper.animating = false;




                }

                return;
            }

            case 5:

                ((ViewDragHelper) this.i).abort();

                return;

            case 6:

                // The lock taken here is this Runnable, not the binding.
                synchronized (this) {
                    ((ViewDataBinding) this.i).j = false;
                }

                // Drains the queue of collected weak listener references.
                while (true)
                {

                    Reference reference = ViewDataBinding.u.poll();


                    if (reference == null)
                    {
                        break;
                    } else
                    {
                        if (reference instanceof androidx.databinding.ViewDataBinding.WeakListener)
                        {
                            ((androidx.databinding.ViewDataBinding.WeakListener) reference).a();
                        }
                    }
                }


                // A detached root cannot run h now, so the shared attach listener is removed and
                // added again, which keeps it registered once and lets the work happen on attach.
                if (!((ViewDataBinding) this.i).l.isAttachedToWindow())
                {
                    ((ViewDataBinding) this.i).l.removeOnAttachStateChangeListener(ViewDataBinding.v);
                    ((ViewDataBinding) this.i).l.addOnAttachStateChangeListener(ViewDataBinding.v);

                } else
                {
                    ((ViewDataBinding) this.i).h();
                }

                return;


            case 7:

                android.support.v4.media.SharedCalls.ignore(this.i);


                SystemClock.uptimeMillis();
                throw null;

            // Publishes the value again.
            case 8:
            {
                ((MutableLiveData) this.i).setValue(((LiveData) this.i).getValue());



                return;
            }

            // Refreshes invalidated tables and notifies the observers.
            case 10:
            {
                ((InvalidationTracker) this.i).refreshVersionsSync();

                return;
            }

            case 11:
            {
                ((Worker) this.i).startWork();



                return;
            }

            case 12:
            {

                ((DravaZaFragment) this.i).getNewEpisodesRunnable().run();

                return;
            }


            case 13:
            {
                MediaPlayer mediaPlayer = PodcastPlayerSheet.bindingOf((PodcastPlayerSheet) this.i).mediaPlayer;

                // With no player, or after an IllegalStateException from it, nothing is reposted
                // and the polling loop stops.
                if (mediaPlayer != null) {
                    try {
                        ((PodcastPlayerViewModel) ((PodcastPlayerSheet) this.i).getViewModel()).viewData.progress.set(mediaPlayer.getCurrentPosition());

                        if (mediaPlayer.isPlaying()) {
                            // The auto-next button is updated only while playback is running, but
                            // the progress is copied even when paused.
                            PodcastPlayerSheet.updateAutoNextButton((PodcastPlayerSheet) this.i, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());

                        }

                        ((PodcastPlayerSheet) this.i).handler.removeCallbacksAndMessages(null);
                        ((PodcastPlayerSheet) this.i).handler.postDelayed(this, 50L);
                    } catch(IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

                return;
            }

            // Advances the auto-next progress every 50 ms up to 10 seconds.
            default:

                try
                {
                    long next = ((AutoNextButton) this.i).getViewData().progress.get() + 50L;
                    // From 9950 the next value of 10000 is set and reposted; the following step
                    // would be 10050, so the loop stops with progress at 10000.
                    if (next <= 10000L)
                    {
                        ((AutoNextButton) this.i).getViewData().progress.set((int) next);
                        ((AutoNextButton) this.i).handler.removeCallbacksAndMessages(null);
                        ((AutoNextButton) this.i).handler.postDelayed(this, 50L);
                    }
                } catch(IllegalStateException e)
                {
                    e.printStackTrace();
                }

                return;
        }



    }
}
