/*
 * Runs the stored onFinish callback when the in-app review flow task completes, whether it
 * succeeded or failed, and ignores the task's result.
 */
package app.settings;

import kotlin.jvm.functions.Function0;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Class from lambda expression
public final class ReviewFinishListener implements OnCompleteListener {
    public final Function0 onFinish;

    public ReviewFinishListener(Function0 onFinish) {
        this.onFinish = onFinish;
    }

    @Override
    public final void onComplete(Task task) {
        this.onFinish.invoke();
    }
}
