package androidx.activity;

import workresult.WorkResult;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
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

import androidx.appcompat.app.y0_2;
import androidx.core.view.n0_2;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.h0_2;
import androidx.work.Worker;

import app.lambda.CursorUtil;

import app.dravaza.DravaZaFragment;
import app.dravaza.NewEpisodeCheckLauncher;
import app.dravaza.SearchState;
import app.player.PodcastPlayerSheet;
import app.player.PodcastPlayerViewModel;
import app.resolve.InvalidationObserver;
import tracking.TableInvalidationTracker;
import app.collections.ListIteratorBase;

import autoscroll.ListScrollCompat;
import autoscroll.ScrollAssist;
import autoscroll.ScrollClamp;

import graphics.StatefulDrawable;

import collect.IntList;

import ktsupport.KtSupport;

import sets.EmptySets;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import nl.renrivik.ui.torrelix.player.AutoNextButton;

import sqlsupport.PlainSqlQuery;
import sqlsupport.SqlDatabase;
import sqlsupport.SqlStatement;

/**
 * h selects the branch that run executes, and i holds the object that branch works on.
 */
public final class d_2 implements Runnable
{


    public final int h;
    public final Object i;



    /**
     * Kind 3 enables nested scrolling on the view when run.
     */
    public d_2(View view)
    {
        this.h = 3;

        this.i = view;
    }

    /**
     * obj must be of the type that the branch chosen by k casts to, otherwise run fails with
     * ClassCastException.
     */
    public d_2(Object obj, int k)
    {

        this.h = k;
        this.i = obj;
    }

    /**
     * Collects the ids of the tables flagged as invalidated in the modification log.
     */
    public final IntList a() {
        TableInvalidationTracker tracker = (TableInvalidationTracker) this.i;
        IntList invalidatedTableIds = new IntList();
        // Column 0 of each flagged row is read as a table id.
        Cursor cursor = tracker.database.query(new PlainSqlQuery(
                "SELECT * FROM " + ("room_table_modification_log") + " WHERE "
                        + "invalidated" + " = 1;"), null);
        try {
            while (cursor.moveToNext()) {
                invalidatedTableIds.add(cursor.getInt(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                KtSupport.closeFinally(cursor, th);
            }
        }
        // This closes the cursor on the normal path; the catch path closes it before rethrowing.
        KtSupport.closeFinally(cursor, null);
        IntList invalidatedTablesIds = KtSupport.build(invalidatedTableIds);
        // The cleanup statement runs only when at least one table was flagged; an empty result
        // performs no write.
        if (!invalidatedTablesIds.isEmpty()) {
            if (((TableInvalidationTracker) this.i).cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            SqlStatement statement = ((TableInvalidationTracker) this.i).cleanupStatement;
            if (statement == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            statement.executeUpdate();
        }
        return invalidatedTablesIds;
    }

    @Override
    public final void run() {
        switch (this.h)
        {
            case 0:

            {
                try {
                    i_2.access$001((i_2) this.i);
                } catch (IllegalStateException e) {
                    // Only the state-loss exception is swallowed, matched by its exact message;
                    // any other IllegalStateException is rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                }

                return;

            }

            case 1:
            {
                y0_2 resolver = (y0_2) this.i;
                Window.Callback cb = ((y0_2) resolver).b;
                Menu menu = ((y0_2) resolver).v();
                androidx.appcompat.view.menu.MenuBuilder mb = (menu instanceof androidx.appcompat.view.menu.MenuBuilder) ? (androidx.appcompat.view.menu.MenuBuilder) menu : null;
                // Item-change dispatch is paused while the menu is rebuilt and resumed in finally,
                // even if a callback throws.
                if (mb != null) {
                    mb.stopDispatchingItemsChanged();
                }

                try {
                    menu.clear();
                    // If either the create or the prepare callback declines panel 0, the menu is
                    // emptied rather than left partly built.
                    if (!cb.onCreatePanelMenu(0, menu) || !cb.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (mb != null) {

                        mb.startDispatchingItemsChanged();
                    }
                }


                return;

            }

            case 2:
            {
                StatefulDrawable drawable = (StatefulDrawable) this.i;
                drawable.setActive(true);
                ((StatefulDrawable) this.i).invalidateSelf();

                return;

            }
            case 3:
            {
                ((View) this.i).setNestedScrollingEnabled(true);

                return;

            }

            case 4:
            {
                ScrollAssist helper = (ScrollAssist) this.i;
                if (helper.animating) {
                    // A reset restarts the ramp from the current time, sets stopTime to -1 so no
                    // stop is pending, and sets stopValue to 0.5.
                    if (helper.needsReset) {
                        helper.needsReset = false;
                        ScrollClamp clamp = helper.scroller;
                        clamp.stopTime = -1L;
                        clamp.lastTime = clamp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        clamp.stopValue = 0.5f;
                    }

                    ScrollClamp clamp2 = helper.scroller;
                    // Animation continues only while shouldAnimate holds and the ramp-down window
                    // after stopTime has not passed; a stopTime of zero or less means no stop is
                    // pending. Otherwise animating is cleared and nothing is scheduled again.
                    if (((clamp2.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= clamp2.stopTime + ((long) clamp2.rampDownDuration)) ? 0 : 1) == 0 && helper.shouldAnimate()) {
                        // A single ACTION_CANCEL event (action 3) is sent to the target before the
                        // first scroll, so it drops the gesture it was tracking.
                        if (helper.needsCancel) {
                            helper.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            helper.target.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        ScrollClamp clamp3 = helper.scroller;
                        // lastTime is set by a reset; zero means the ramp was never started.
                        if (clamp3.lastTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float ramp = clamp3.valueAt(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - clamp3.lastTime;
                        clamp3.lastTime = currentAnimationTimeMillis;
                        // The factor 4r(1 - r) is 0 at r = 0 and r = 1 and peaks at 1 when r =
                        // 0.5. With r = 0.5, 16 ms elapsed and velocity 2, the list scrolls by 32;
                        // the product is truncated to int, so very small deltas become 0.
                        ListScrollCompat.scrollListBy(helper.list, (int) ((((ramp * 4.0f) + (-4.0f * ramp * ramp)) * ((float) elapsed)) * clamp3.velocity));
                        n0_2.m(helper.target, this);
                        return;
                    }
                    helper.animating = false;




                }

                return;
            }

            case 5:

                ((androidx.customview.widget.h_2) this.i).p(0);

                return;

            case 6:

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


                // When the view is detached, the listener is removed before it is added, so it is
                // registered only once. When the view is attached, h runs now.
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

                android.support.v4.media.d_2.x(this.i);


                SystemClock.uptimeMillis();
                throw null;

            // Takes the pending value under the lock and publishes it.
            case 8:
            {
                Object value;
                // The slot is reset to h0_2.k while a_3 is held, and k is called only after the
                // lock is released.
                synchronized (((h0_2) this.i).a_3) {
                    value = ((h0_2) this.i).f;
                    ((h0_2) this.i).f = h0_2.k;
                }
                ((h0_2) this.i).k(value);



                return;
            }

            // Refreshes invalidated tables and notifies the observers.
            case 10:
            {
                Set set;


                // The read lock covers the whole refresh and is released in finally before any
                // observer is called.
                Lock mReadLock = ((TableInvalidationTracker) this.i).database.readWriteLock.readLock();
                KtSupport.checkNotNullValue(mReadLock, "readWriteLock.readLock()");
                mReadLock.lock();
                refresh:
                {
                    try {
                        if (((TableInvalidationTracker) this.i).ensureInitialized()) {
                            // compareAndSet clears the pending flag atomically, so only one run
                            // consumes a refresh request. If a transaction is open, the flag stays
                            // cleared and this run does nothing.
                            boolean re_init =
                                    ((TableInvalidationTracker) this.i).pendingRefresh.compareAndSet(true, false);
                            if (re_init) {
                                if (!((TableInvalidationTracker) this.i).database.inTransaction()) {
                                    SqlDatabase writableDatabase = ((TableInvalidationTracker) this.i).database.getOpenHelper().getWritableDatabase();
                                    // If a() throws, markSuccessful is skipped and endTransaction
                                    // rolls back the read and the reset together.
                                    writableDatabase.beginTransaction();
                                    try {
                                        set = a();
                                        writableDatabase.markSuccessful();
                                    } finally {
                                        writableDatabase.endTransaction();
                                    }

                                    break refresh;
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        // may happen if database is closed.
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                        // An empty set turns the notification step below into a no-op.
                        set = EmptySets.INSTANCE;
                        break refresh;
                    } catch (SQLiteException e) {
                        // may happen if database is closed.
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                        set = EmptySets.INSTANCE;
                        break refresh;
                    } finally {
                        mReadLock.unlock();
                    }

                    // This is reached when no refresh ran because the tracker is not initialized,
                    // no refresh is pending, or a transaction is open. Observers are not called.
                    return;
                }




                if (!set.isEmpty()) {
                    TableInvalidationTracker tracker = (TableInvalidationTracker) this.i;
                    // Observers run while the observerMap lock is held, so a slow observer holds
                    // up any other code that locks the map.
                    synchronized (tracker.observerMap) {
                        Iterator it = tracker.observerMap.iterator();
                        while (true) {
                            ListIteratorBase listIterator = (ListIteratorBase) it;
                            if (!listIterator.hasNext()) {
                                break;
                            } else {
                                InvalidationObserver observer = (InvalidationObserver) ((Map.Entry) listIterator.next()).getValue();
                                observer.onTablesInvalidated(set);
                            }
                        }
                    }
                }

                return;
            }





            case 11:
            {
                try {
                    // A normal result goes to l.h. Any Throwable from g, errors included, goes to
                    // l.i instead of propagating.
                    WorkResult res = ((Worker) this.i).g();
                    ((Worker) this.i).l.h(res);
                } catch (Throwable th) {
                    ((Worker) this.i).l.i(th);
                }



                return;
            }

            case 12:
            {

                try
                {
                    DravaZaFragment fragment = (DravaZaFragment) this.i;

                    SearchState state = (SearchState) fragment.getViewModel();

                    KtSupport.launch(
                            CursorUtil.scopeOf(state),
                            null,
                            new NewEpisodeCheckLauncher(state, null),
                            3
                    );
                } catch (Throwable th) {
                    // The next check is scheduled even when the launch throws, and the failure is
                    // then rethrown.
                    DravaZaFragment fragment = (DravaZaFragment) this.i;

                    Handler mHandler = fragment.newEpisodesHandler;

                    if (mHandler == null)
                    {
                        KtSupport.throwUninitialized("newEpisodesHandler");
                        throw null;
                    }

                    mHandler.postDelayed(this, 600000L);  // postDelayed(this, 600000L) means "every 10 min"
                    throw th;
                }


                Handler mHandler = ((DravaZaFragment) this.i).newEpisodesHandler;

                if (mHandler == null) {
                    KtSupport.throwUninitialized("newEpisodesHandler");
                    throw null;
                }

                mHandler.postDelayed(this, 600000L);  // postDelayed(this, 600000L) means "every 10 min"

                return;
            }


            case 13:
            {
                // Polling runs only while a player exists; a null player ends the loop because
                // nothing is posted again.
                MediaPlayer mediaPlayer = PodcastPlayerSheet.bindingOf((PodcastPlayerSheet) this.i).mediaPlayer;

                if (mediaPlayer != null) {
                    try {
                        ((PodcastPlayerViewModel) ((PodcastPlayerSheet) this.i).getViewModel()).viewData.playbackPosition.set(mediaPlayer.getCurrentPosition());

                        if (mediaPlayer.isPlaying()) {
                            PodcastPlayerSheet.updateAutoNextButton((PodcastPlayerSheet) this.i, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());

                        }

                        ((PodcastPlayerSheet) this.i).handler.removeCallbacksAndMessages(null);
                        ((PodcastPlayerSheet) this.i).handler.postDelayed(this, 50L);
                    } catch(IllegalStateException e) {
                        // An IllegalStateException from the player skips the repost, which stops
                        // the loop.
                        e.printStackTrace();
                    }
                }

                return;
            }

            // Advances the auto-next progress every 50 ms up to 10 seconds.
            default:

                try
                {
                    // Starting from 0, 200 ticks of 50 reach 10000. The tick that would pass 10000
                    // neither sets the progress nor posts again, so the loop ends there.
                    long next = ((AutoNextButton) this.i).getViewData().progress.value + 50L;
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
