package app.settings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Class from lambda expression
public final class ReviewFinishListener implements OnCompleteListener {
    public final l5.a onFinish;

    public ReviewFinishListener(l5.a onFinish) {
        this.onFinish = onFinish;
    }

    @Override
    public final void onComplete(Task task) {
        // onFinish runs on every completion, success or failure, and the task result is ignored.
        this.onFinish.invoke();
    }
}
