/*
 * Receives notice of events sent and tracked, and of flushes.
 */
package app.events;

public interface EventListener2 {

    void onEventSent(String eventId, String entityId);

    void onFlush();

    void onEventTracked(String eventType, String fbaProgram);
}
