/*
 * Second step of an in-app review, run when the request for review info completes. On success it
 * launches the review flow and leaves onFinish to a ReviewFinishListener on that flow. On failure
 * it logs the exception and calls onFinish at once. In both cases the caller's onFinish is
 * reached.
 */
package app.settings;

import kotlin.jvm.functions.Function0;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.dao.TaggedHolder;

// Class from lambda expression
public final class ReviewFlowListener implements OnCompleteListener {
    public final ReviewManager reviewManager;
    public final Activity activityContext;
    public final Function0 onFinish;

    public ReviewFlowListener(ReviewManager reviewManager, Activity activityContext, Function0 onFinish) {
        this.reviewManager = reviewManager;
        this.activityContext = activityContext;
        this.onFinish = onFinish;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // getResult is read only on success, where it holds the ReviewInfo the flow needs,
            // because reading it from a failed task would throw.
            Task flowTask = this.reviewManager.launchReviewFlow(this.activityContext, (ReviewInfo) task.getResult());
            flowTask.addOnCompleteListener(new ReviewFinishListener(this.onFinish));
        } else {
            // The exception is wrapped in an array because logError takes its arguments as an
            // Object array.
            Object[] args = {task.getException()};
            TaggedHolder.logError(args);
            this.onFinish.invoke();
        }
    }
}
