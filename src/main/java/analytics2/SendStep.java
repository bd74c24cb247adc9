/*
 * Turns a batch into one HTTP POST and reports the outcome as acceptance. It returns true when the
 * batch is empty or the server answers below 400. It returns false when the configuration lacks a
 * domain or site, or when building or sending fails. Domain and site come from the shared
 * ConfigurationStep, so a configuration must have reached that step first. The request runs on the
 * calling thread, so the main thread must not call it.
 */
package analytics2;

import android.content.Context;
import android.util.Log;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends a batch's events to the collect domain of the configuration, for its site, as one JSON
 * post. The system property nl.renrivik.tag.collectorUrl, when set, replaces the collect domain.
 */
public final class SendStep implements EventFilter {
    private final ConfigurationStep configuration;
    /**
     * Created once per instance, so every batch sent by one SendStep carries the same idclient.
     */
    private final String visitorId = UUID.randomUUID().toString();

    public SendStep(ConfigurationStep configuration) {
        this.configuration = configuration;
    }

    @Override
    public boolean acceptsEventWithContext(Context context, EventBatch eventBatch) {
        // An empty batch sends nothing and counts as success.
        if (eventBatch.events.isEmpty()) {
            return true;
        }
        Object domain = configuration.get(tracking.ParamKey.COLLECT_DOMAIN.stringValue());
        Object site = configuration.get(tracking.ParamKey.SITE.stringValue());
        // Nothing can be sent before the configuration names where to.
        if (domain == null || site == null) {
            Log.w("PIANO-ANALYTICS", "No collect domain or site configured; events dropped");
            return false;
        }
        String base = System.getProperty("nl.renrivik.tag.collectorUrl", "https://" + domain + "/");
        try {
            JSONArray events = new JSONArray();
            // Items that are not PianoEvent are skipped silently.
            for (Object item : eventBatch.events) {
                if (item instanceof PianoEvent) {
                    PianoEvent event = (PianoEvent) item;
                    JSONObject data = new JSONObject();
                    for (Map.Entry<String, Object> entry : event.data.entrySet()) {
                        // org.json drops a key whose value is null, so null properties are not
                        // sent.
                        data.put(entry.getKey(), entry.getValue());
                    }
                    events.put(new JSONObject().put("name", event.name).put("data", data));
                }
            }
            byte[] body = new JSONObject().put("events", events).toString().getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "event?s=" + site + "&idclient=" + visitorId).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                // Any status below 400 counts as sent: 204 gives true, while 404 and 500 give
                // false.
                return connection.getResponseCode() < 400;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.w("PIANO-ANALYTICS", "Events not sent", e);
            return false;
        }
    }
}
