/*
 * Runs one of three argument-free static calls as a Runnable. A taskId of 0 calls
 * CastDialogController.openCastDialog, 1 calls WebUiController.failUnsupportedUi, and any other id
 * calls AlarmManagerSchedulerBroadcastReceiver.a.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.ui.web.javascript.WebUiController;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

// Runs one of several static tasks, selected by taskId.
public final class TaskRunnable implements Runnable {
    /**
     * Only 0 and 1 are matched; any other value, negatives included, reaches the default branch.
     */
    public final int taskId;

    public TaskRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                CastDialogController.openCastDialog();
                return;
            case 1:
                WebUiController.failUnsupportedUi();
                return;
            default:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
        }
    }
}
