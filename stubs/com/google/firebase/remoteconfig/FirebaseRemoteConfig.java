// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase is not served):
// string values with defaults; a fetch reads the values from a local JSON file in place of the
// server (the system property firebase.remoteconfig.file, else firebase-remote-config.json in the
// app's files directory), and activating makes the fetched values the ones that are read.
package com.google.firebase.remoteconfig;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String VALUES_FILE_PROPERTY = "firebase.remoteconfig.file";
    public static final String VALUES_FILE_NAME = "firebase-remote-config.json";

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long lastFetchMillis = -1;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The remote config of the default FirebaseApp. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Values read for keys that have no active fetched value; each is kept as its text. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, ?> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, ?> entry : defaults.entrySet()) {
            if (entry.getValue() != null) {
                this.defaults.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches, then activates. The result tells whether fetched values were activated; the task
     * fails when the values file can't be read.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        try {
            fetch();
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(activate());
    }

    /** The active value of key, else its default, else an empty string. */
    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value != null ? value : "";
    }

    /**
     * Reads the values file unless the last fetch is younger than the minimum fetch interval. A
     * missing file holds no values.
     */
    private void fetch() throws IOException, JSONException {
        long now = SystemClock.elapsedRealtime();
        if (lastFetchMillis >= 0 && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        File file = valuesFile();
        if (file.exists()) {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A nested object or array is kept as its JSON text, as the console stores JSON values.
                values.put(key, json.get(key).toString());
            }
        }
        fetched = values;
        lastFetchMillis = now;
    }

    private boolean activate() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    private File valuesFile() {
        String path = System.getProperty(VALUES_FILE_PROPERTY);
        if (path != null) {
            return new File(path);
        }
        return new File(app.getApplicationContext().getFilesDir(), VALUES_FILE_NAME);
    }
}
