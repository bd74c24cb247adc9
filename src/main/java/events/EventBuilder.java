/*
 * mapTagEvent picks the event name from the tag event's type and pairs it with the properties that
 * buildMap gathers from the page context, the tag context's brand and any click.
 */
package events;

import analytics2.PianoAnalytics;
import analytics2.PianoEvent;
import java.util.HashMap;
import java.util.Map;
import nl.telmelia.tag.sdk.internal.domain.model.PageContext;
import nl.telmelia.tag.sdk.model.TagEvent;

/**
 * Turns tag events into analytics events: a page view into "page.display", a click into
 * "click.action", a stream event into "av." and its type; the page's context goes with each.
 */
public final class EventBuilder {
    public final PianoAnalytics analytics;

    public EventBuilder(PianoAnalytics analytics) {
        this.analytics = analytics;
    }

    public PianoEvent mapTagEvent(TagEvent event) {
        String name;
        switch (event.getEventType()) {
            case PAGE_VIEW:
                name = "page.display";
                break;
            case CLICK:
                name = "click.action";
                break;
            default:
                // Other types are lowercased and every "stream_" is removed: a type named
                // STREAM_PLAY would give "av.play".
                name = "av." + event.getEventType().name().toLowerCase().replace("stream_", "");
        }
        return new PianoEvent(name, buildMap(event));
    }

    public Map<String, Object> buildMap(TagEvent event) {
        Map<String, Object> data = new HashMap<>();
        // The page event and its page context are read without null checks, so every event must
        // carry both.
        PageContext page = event.getPageEvent().getPageContext();
        // The page name and the brand are put even when null; the other page fields go in only
        // when set, through putIfSet.
        data.put("page", page.getPageName());
        putIfSet(data, "page_chapter1", page.getChapter1());
        putIfSet(data, "page_chapter2", page.getChapter2());
        putIfSet(data, "page_chapter3", page.getChapter3());
        putIfSet(data, "content_id", page.getContentContextId());
        putIfSet(data, "program", page.getProgram());
        putIfSet(data, "broadcaster", page.getBroadcasters());
        data.put("site_level2", event.getTagContext().getBrand());
        // The click key is added only for page events that carry a click.
        if (event.getPageEvent().getClickEvent() != null) {
            data.put("click", event.getPageEvent().getClickEvent().getName());
        }
        return data;
    }

    private static void putIfSet(Map<String, Object> data, String key, Object value) {
        if (value != null) {
            data.put(key, value);
        }
    }
}
