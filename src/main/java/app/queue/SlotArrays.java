/*
 * Holds two arrays of the same length, ThreadContextElement handlers and plain values, both sized
 * by the int argument and starting as nulls.
 */
package app.queue;

import kotlinx.coroutines.ThreadContextElement;

public final class SlotArrays {
    public final ThreadContextElement[] handlers;
    public final Object[] values;

    public SlotArrays(kotlin.coroutines.CoroutineContext continuationInterceptor, int i) {
        this.values = new Object[i];
        this.handlers = new ThreadContextElement[i];
    }
}
