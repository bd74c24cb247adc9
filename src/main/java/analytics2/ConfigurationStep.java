/*
 * dispatch writes the values and get reads them, and both lock the map, so a reader never sees a
 * half-applied putAll. SendStep reads the collect domain and site through get.
 */
package analytics2;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the analytics configuration: a batch that carries one sets its values.
 */
public final class ConfigurationStep implements EventFilter {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public void dispatch(EventBatch eventBatch) {
        if (eventBatch.config != null) {
            synchronized (values) {
                // Keys are merged and never removed: a later batch overwrites only the keys it
                // carries.
                values.putAll(eventBatch.config.values);
            }
        }
    }

    @Override
    public boolean acceptsEventWithContext(Context context, EventBatch eventBatch) {
        // Never refuses a batch, so this step cannot stop a chain.
        return true;
    }

    public Object get(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }
}
