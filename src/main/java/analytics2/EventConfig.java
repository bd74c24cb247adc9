/*
 * Both constructors copy the given map, so later changes to the caller's map do not reach values,
 * while values itself stays mutable.
 */
package analytics2;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration values that travel with one batch of analytics work, by their keys.
 */
public final class EventConfig {
    public final Map<String, Object> values;

    public EventConfig() {
        this(new HashMap<>());
    }

    public EventConfig(Map<String, Object> values) {
        this.values = new HashMap<>(values);
    }
}
