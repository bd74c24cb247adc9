/*
 * Both fields are kept as given; data is not copied, so later changes by the caller show in the
 * event.
 */
package analytics2;

import java.util.Map;

/**
 * One analytics event: its name and its properties.
 */
public final class PianoEvent {
    public final String name;
    public final Map<String, Object> data;

    public PianoEvent(String name, Map<String, Object> data) {
        this.name = name;
        this.data = data;
    }
}
