/*
 * Base for channel-backed flows that holds a coroutine context, a buffer capacity and an overflow
 * strategy, and prints them in toString.
 */
package app.flow;

import app.channels.BufferOverflow;
import app.collections.ListUtils;
import app.coroutines.CoroutineResult;
import app.coroutines.EmptyCoroutineContext;
import app.flowcore.ChannelSource;
import app.flowcore.Flow2;
import java.util.ArrayList;

public abstract class ChannelFlow implements Flow2 {
    public final CoroutineResult context;
    // buffer capacity
    public final int capacity;
    // buffer overflow strategy
    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(CoroutineResult context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override
    public final String toString() {
        ArrayList<String> list = new ArrayList<>(4);
        // This casts this to ChannelSource, so toString works only on subclasses that are a
        // ChannelSource.
        String str = "channel=" + ((ChannelSource) this).channel;
        if (str != null)
            list.add(str);
        if (context != EmptyCoroutineContext.INSTANCE) {
            list.add("context=" + context);
        }

        // Each setting is listed only when it differs from its default: a context that is not
        // empty, a capacity other than -3, or an overflow strategy other than SUSPEND.
        if (capacity != -3) {
            list.add("capacity=" + capacity);
        }

        if (onBufferOverflow != BufferOverflow.SUSPEND) {
            list.add("onBufferOverflow=" + onBufferOverflow);
        }

        // E.g. a class Foo with capacity 64 and every other setting at its default prints
        // Foo[channel=<channel>, capacity=64].
        return getClass().getSimpleName() + '[' + ListUtils.joinToString(list, ", ", null, null, null, 62) + ']';
    }
}
