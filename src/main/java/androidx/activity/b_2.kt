/*
 * Bundles many small deferred actions into one Runnable. Each instance holds a target object and
 * an integer code, and run() casts the target to the type that code expects and performs one
 * action on it. The cases share no state inside this class; all the state they touch lives on the
 * target objects. If a code is paired with a target of the wrong type, run() fails with a
 * ClassCastException, so callers must match each code to the type its case casts to.
 */
package androidx.activity

import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.bitmovin.player.PlayerView
import com.bitmovin.player.core.cast.f0_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.firebase.installations.FirebaseInstallations

import compat.RecreateCallbacks
import compat.RecreateHelper

import constraints.WorkConstraintsTrackerImpl

import impl.WorkManagerImpl

import java.io.InputStream
import java.util.Arrays

import lottie.LottieDrawable
import lottie.LottieTask
import lottieutils.Utils

import nl.renrivik.ui.common.control.ZappRefresher
import nl.renrivik.ui.common.info.ContentProgressBar
import nl.renrivik.ui.search.SearchActivity
import app.databinding.SearchInputBinding
import app.dravaza.DravaZaFragment
import app.ui.alert.AlertSnackbar

import positions.PositionTracker

import app.resolve.InvalidationTracker

import sampling.SampleProcessor

import work.FailureResult
import work.Logger
import work.RetryResult

import workers.ConstraintTrackingLog

import cydatia.CydaTiaBottomSheetFragment

/**
 * Both fields are exposed to Java as plain fields. h picks the branch, and every code not listed
 * below falls to the final else branch, which treats i as a SearchActivity.
 */
class b_2(@JvmField val i: Any, @JvmField val h: Int) : Runnable {
    // Runs the posted action selected by h on the target object i.
    override fun run() {
        when (h) {
            0 -> (i as ComponentActivity).invalidateMenu()
            1 -> j_2.a(i as j_2)
            2 -> (i as o_2).b()
            3 -> {
                val activity = i as Activity
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    var recreated = false
                    // From API 28 on, the platform recreate is used directly and the reflective
                    // path is skipped.
                    if (sdkInt >= 28) {
                        activity.recreate()
                        recreated = true
                    } else {
                        // On API 26 and 27 the relaunch goes through a reflective method called
                        // with nine arguments. Other pre-28 levels call recreate inside the
                        // callback setup instead.
                        val relaunchWithArgs = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = RecreateHelper.requestRelaunchActivityMethod
                        // The reflective path is skipped when API 26/27 lacks the relaunch method,
                        // or when neither performStop variant was found. In both cases recreated
                        // stays false and the plain recreate at the end runs.
                        if (!(relaunchWithArgs && relaunchMethod == null ||
                                    RecreateHelper.performStop2ParamsMethod == null && RecreateHelper.performStop3ParamsMethod == null)) {
                            try {
                                // A null token or a null activity thread also leaves recreated
                                // false, so the fallback recreate runs.
                                val token = RecreateHelper.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = RecreateHelper.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val recreateCallbacks0 = RecreateCallbacks(activity)
                                        // The callbacks are registered before the relaunch so they
                                        // exist while it happens. The finally block posts a second
                                        // runnable built from the application and the callbacks,
                                        // whether or not the relaunch call threw.
                                        application.registerActivityLifecycleCallbacks(recreateCallbacks0)
                                        val handler = RecreateHelper.mainHandler
                                        // This is posted rather than called, so it runs later on
                                        // the handler's thread, not during this relaunch.
                                        handler.post(androidx.appcompat.widget.j_2(recreateCallbacks0, token, 1))
                                        try {
                                            if (relaunchWithArgs) {
                                                relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(androidx.appcompat.widget.j_2(application, recreateCallbacks0, 2))
                                        }
                                        recreated = true
                                    }
                                }
                            } catch (e: Throwable) {
                                // Any reflective failure falls back to a plain recreate below.
                            }
                        }
                    }
                    if (!recreated) activity.recreate()
                }
            }
            4 -> {
                val owner = i as ProcessLifecycleOwner
                // ON_PAUSE is sent only when no activity is resumed. pauseSent is set first so the
                // stop check below sees it in the same pass.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs both zero started activities and an earlier pause, which keeps
                // ON_PAUSE ahead of ON_STOP.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            5 -> (i as PositionTracker).pendingPosition = -1
            6 -> {
                val tracker = i as InvalidationTracker
                // The locks are taken in the order trackerLock, then observedTables. Every trigger
                // state is reset to false and needsSync is set while both are held.
                synchronized(tracker.trackerLock) {
                    tracker.initialized = false
                    val observedTables = tracker.observedTableTracker
                    synchronized(observedTables) {
                        Arrays.fill(observedTables.triggerStates, false)
                        observedTables.needsSync = true
                    }
                    // The cleanup statement is closed while trackerLock is still held; a null
                    // statement is skipped.
                    val statement = tracker.cleanupStatement
                    if (statement != null) {
                        statement.close()
                    }
                }
            }
            7 -> {
                val worker = i as CoroutineWorker
                // A cancel of the future is passed on to the coroutine job. A future that is not
                // cancelled leaves the job alone.
                if (worker.future.isCancelled) {
                    worker.job.cancel(null)
                }
            }
            8 -> {
                val worker = i as ConstraintTrackingWorker
                // If the future is already cancelled, this case does nothing.
                if (!worker.future.isCancelled) {
                    // Only a String value counts as the delegate class name. A missing key or a
                    // value of another type leaves str null, which ends in failure.
                    val obj = worker.inputData.keyValueMap["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"]
                    var str: String? = null
                    if (obj is String) {
                        str = obj
                    }
                    val logger = Logger.get()
                    // A null or empty name fails with a log at error level. A factory that returns
                    // null fails below with a log at debug level. Both set FailureResult.
                    if (str.isNullOrEmpty()) {
                        logger.error(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                        worker.future.set(FailureResult())
                    } else {
                        worker.delegate = worker.workerFactory.createWorkerWithDefaultFallback(worker.applicationContext, str, worker.workerParameters)
                        if (worker.delegate == null) {
                            logger.debug(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                            worker.future.set(FailureResult())
                        } else {
                            val workManager = WorkManagerImpl.getInstance(worker.applicationContext)
                            val workSpecDao = workManager.workDatabase.workSpecDao()
                            val strToString = worker.id.toString()
                            // If no WorkSpec exists for this worker's id, the result is a failure
                            // with no log.
                            val workSpec = workSpecDao.getWorkSpec(strToString)
                            if (workSpec == null) {
                                worker.future.set(FailureResult())
                            } else {
                                // The tracker gets only this worker's spec, so the check below
                                // answers for this worker's id alone. Unmet constraints request a
                                // retry rather than a failure.
                                val constraintsTracker = WorkConstraintsTrackerImpl(workManager.trackers, worker)
                                constraintsTracker.replace(listOf(workSpec))
                                val strToString2 = worker.id.toString()
                                if (constraintsTracker.areAllConstraintsMet(strToString2)) {
                                    logger.debug(ConstraintTrackingLog.TAG, "Constraints met for delegate " + str)
                                    try {
                                        val listenableFutureC = worker.delegate!!.startWork()
                                        // The delegate's future gets a listener that runs on the
                                        // background executor, so its outcome is handled there,
                                        // not in this method.
                                        listenableFutureC.addListener(androidx.appcompat.app.t0_2(9, worker, listenableFutureC), worker.backgroundExecutor)
                                    } catch (e: Throwable) {
                                        val str3 = "Delegated worker " + str + " threw exception in startWork."
                                        // Level 3 is Log.DEBUG, so the stack trace is logged only
                                        // when the logger allows debug output.
                                        if (logger.loggingLevel <= 3) {
                                            Log.d(ConstraintTrackingLog.TAG, str3, e)
                                        }
                                        // Under worker.lock, a startWork that threw becomes a
                                        // retry if areConstraintsUnmet is set, and a failure
                                        // otherwise.
                                        synchronized(worker.lock) {
                                            if (worker.areConstraintsUnmet) {
                                                logger.debug(ConstraintTrackingLog.TAG, "Constraints were unmet, Retrying.")
                                                worker.future.set(RetryResult())
                                            } else {
                                                worker.future.set(FailureResult())
                                            }
                                        }
                                    }
                                } else {
                                    logger.debug(ConstraintTrackingLog.TAG, "Constraints not met for delegate " + str + ". Requesting retry.")
                                    worker.future.set(RetryResult())
                                }
                            }
                        }
                    }
                }
            }
            9 -> Utils.closeQuietly(i as InputStream)
            10 -> {
                val drawable = i as LottieDrawable
                // Progress is pushed to the composition layer only while the progress lock is
                // held. A null layer skips the update entirely.
                val progressLock = drawable.setProgressPercentageLock
                val layer = drawable.compositionLayer
                if (layer != null) {
                    try {
                        progressLock.acquire()
                        layer.setProgress(drawable.animator.getAnimatedValueAbsolute())
                    } catch (e: InterruptedException) {
                        // An interrupted update is skipped.
                    } finally {
                        progressLock.release()
                    }
                }
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val task = i as LottieTask<Any>
                // Nothing is delivered while no result is set. A non-null value goes to the
                // success listeners; otherwise the exception goes to the failure listeners.
                val result = task.result
                if (result != null) {
                    val value = result.value
                    if (value != null) {
                        synchronized(task) {
                            // The listeners are copied before the loop, so a listener that adds or
                            // removes listeners does not disturb this iteration.
                            for (listener in ArrayList(task.successListeners)) {
                                listener.onResult(value)
                            }
                        }
                    } else {
                        val th = result.exception
                        synchronized(task) {
                            val listeners = ArrayList(task.failureListeners)
                            // With no failure listener, the error is only logged as a warning
                            // instead of being dropped.
                            if (listeners.isEmpty()) {
                                lottieutils.Logger.warning("Lottie encountered an error but no failure listener was added:", th)
                            } else {
                                for (listener in listeners) {
                                    listener.onResult(th)
                                }
                            }
                        }
                    }
                }
            }
            12 -> {
                val processor = i as SampleProcessor
                try {
                    // At most one sample is handled per run. A null sample still clears pendingRun
                    // and schedules the next run.
                    val sample = processor.sampleQueue.nextSample()
                    if (sample != null) {
                        processor.processSample(sample)
                    }
                    // pendingRun is cleared before scheduleNext. If anything above throws, the
                    // exception is only logged and scheduleNext is not reached from here.
                    processor.pendingRun = null
                    processor.scheduleNext()
                } catch (eException: Exception) {
                    Log.e(processor.tag, "processSampleRunnable() threw an unexpected exception: " + eException.message, eException)
                }
            }
            13 -> PlayerView.b(i as PlayerView)
            14 -> f0_2.b(i as f0_2)
            15 -> WorkInitializer.b(i as WorkInitializer)
            16 -> DefaultAnalyticsCollector.f(i as DefaultAnalyticsCollector)
            17 -> DownloadHelper.b(i as DownloadHelper)
            18 -> (i as DownloadService.ForegroundNotificationUpdater).update()
            19 -> (i as HlsSampleStreamWrapper.Callback).onPrepared()
            20 -> SsMediaSource.a(i as SsMediaSource)
            22 -> FirebaseInstallations.b(i as FirebaseInstallations)
            23 -> {
                (i as AlertSnackbar).dismiss()
            }
            // 8 is View.GONE, so the refresh indicator is hidden and takes no layout space.
            24 -> {
                (i as ZappRefresher).binding.refreshIndicator.setVisibility(8)
            }
            25 -> ContentProgressBar.updateProgressWidth(i as ContentProgressBar)
            26 -> {
                (i as CydaTiaBottomSheetFragment).dismiss()
            }
            27 -> {
                (i as DravaZaFragment).newEpisodesRunnable.run()
            }
            else -> {
                // Every code not matched above lands here: the search field takes focus, then the
                // soft keyboard is requested for it.
                val searchActivity = i as SearchActivity
                (searchActivity.binding as SearchInputBinding).searchText.requestFocus()
                val mSearchInput = (searchActivity.binding as SearchInputBinding).searchText
                // "input_method" is the Context.INPUT_METHOD_SERVICE name, and flag 1 is
                // SHOW_IMPLICIT.
                val systemService2 = mSearchInput.context.getSystemService("input_method")
                (systemService2 as InputMethodManager).showSoftInput(mSearchInput, 1)
            }
        }
    }
}
