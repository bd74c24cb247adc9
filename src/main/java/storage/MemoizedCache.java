/*
 * Memoizes computed values in a concurrent map without locking.
 */
package storage;

import java.util.concurrent.ConcurrentMap;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

/**
 * Cache of computed values keyed by the caller's key: the first getOrCompute of a key runs the
 * computation and keeps its result, later calls return the kept value.
 */
public final class MemoizedCache {
    private final StorageManager storageManager;
    private final ConcurrentMap map;

    public MemoizedCache(StorageManager storageManager, ConcurrentMap map) {
        this.storageManager = storageManager;
        this.map = map;
    }

    public Object getOrCompute(Object key, Function0 computation) {
        Object value = map.get(key);
        // A null result is never stored, so a key whose computation returns null is computed again
        // on each call.
        if (value == null) {
            value = computation.invoke();
            if (value != null) {
                // When two threads compute the same key at once, putIfAbsent keeps the first
                // stored value and both callers return it.
                Object previous = map.putIfAbsent(key, value);
                if (previous != null) {
                    value = previous;
                }
            }
        }
        return value;
    }
}
