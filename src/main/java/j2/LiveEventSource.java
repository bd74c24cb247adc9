/*
 * A mediator that follows one source at a time: post makes the new source, stops observing the old
 * one and forwards the new one's values to itself.
 */
package j2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import kotlin.jvm.functions.Function0;

/**
 * A live value that follows the source that was posted last: each post makes the new source and
 * drops the one followed before.
 */
public final class LiveEventSource extends MediatorLiveData<Object> {
    private LiveData<?> source;

    public void post(Function0<?> factory) {
        // The factory must return LiveData, or the cast fails.
        LiveData<?> next = (LiveData<?>) factory.invoke();
        if (source != null) {
            removeSource(source);
        }
        source = next;
        addSource(next, this::setValue);
    }
}
