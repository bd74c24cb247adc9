package network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function0;

/**
 * A live value that follows one source at a time: track switches it to the LiveData that a
 * factory makes and drops the source it followed before; emit sets a value directly.
 */
public final class DefaultLimiter extends MediatorLiveData<Object> {
    private LiveData<?> source;

    public DefaultLimiter() {
        super();
    }

    public final void emit(Object value) {
        setValue(value);
    }

    public final void track(Function0<? extends LiveData<?>> factory) {
        if (source != null) {
            removeSource(source);
        }
        source = factory.invoke();
        addSource(source, this::setValue);
    }
}
