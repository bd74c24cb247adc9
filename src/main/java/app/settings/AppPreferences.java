/*
 * Opens the app's default shared preferences file once, when the class loads, and exposes it
 * together with a single shared editor. readPushSettings turns the three stored push flags into a
 * PushPreferences.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.PushPreferences;
import app.util.ZappApplication;

public abstract class AppPreferences {
    private static final String PREF_PUSH_EVENTS = "nl.renrivik.prefs.PUSH_EVENTS";
    public static final String PREF_PUSH_FAVORITES = "nl.renrivik.prefs.PUSH_FAVORITES";
    private static final String PREF_PUSH_MASTER = "nl.renrivik.prefs.PUSH_MASTER";
    public static final SharedPreferences preferences;
    public static final SharedPreferences.Editor editor;

    static {
        // ZappApplication.instance must already be set when this class is first used, because the
        // static block reads it.
        Context context = ZappApplication.instance;
        // The file name is the package name plus "_preferences", which is the name of the default
        // preferences file, and mode 0 is private.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        preferences = sharedPreferences;
        // This one editor is shared by all callers, so changes made through it by different
        // callers stay in the same pending batch until one of them commits or applies.
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        editor = preferencesEditor;
    }

    public static final PushPreferences readPushSettings() {
        SharedPreferences sharedPreferences = preferences;
        // When a key is missing, the master switch defaults to off and events and favorites to on,
        // so a fresh install gives PushPreferences(false, true, true).
        return new PushPreferences(sharedPreferences.getBoolean(PREF_PUSH_MASTER, false), sharedPreferences.getBoolean(PREF_PUSH_EVENTS, true), sharedPreferences.getBoolean(PREF_PUSH_FAVORITES, true));
    }
}
