/*
 * Keeps Firebase Cloud Messaging topic subscriptions in step with the user's push preferences.
 * Class initialization fetches the settings DAO and publishes the stored push preferences and the
 * videos-on-Wi-Fi flag through LiveData. applyPushSettings resets the "Action" and "All" topics,
 * stores three flags and publishes the new value. subscribeFavorite then reads that published
 * value to decide whether a favorite's topic is subscribed.
 */
package app.sync;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.broadcast.Favorite;
import app.dao.TaggedHolder;
import app.dao.TwilightManager;
import app.logging.LoggerHolder;
import app.model.PushPreferences;
import app.settings.AppPreferences;
import app.util.RunInScopeKt;
import com.google.firebase.messaging.FirebaseMessaging;
import nl.renrivik.room.Database;

public abstract class PushTopicSubscriptions extends BaseRepository {
    public static final MutableLiveData<PushPreferences> pushSettings = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> videosOnWifi = new MutableLiveData<>();
    public static final TwilightManager settingsDao;

    static {
        Object companion = Database.Companion;
        settingsDao = Database.get().settingsDao();
        // setValue must run on the main thread, so this class has to be first loaded there. If the
        // stored value is null, the "All" topic is left unsubscribed below.
        pushSettings.setValue(AppPreferences.readPushSettings());
        videosOnWifi.setValue(AppPreferences.preferences.getBoolean("nl.renrivik.prefs.VIDEOS_ON_WIFI", false));
        // Every start of the app brings the "All" subscription in line with the stored master switch.
        PushPreferences storedPush = pushSettings.getValue();
        if (storedPush != null && storedPush.master) {
            FirebaseMessaging.getInstance().subscribeToTopic("All");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("All");
        }
    }

    /**
     * Starts LoadFavoritesAction through runInScope with the new preferences before touching any
     * topic. "Action" needs both master and events on, so turning master off drops both topics
     * whatever the other flags say.
     */
    public static void applyPushSettings(PushPreferences pushPreferences) {
        RunInScopeKt.runInScope(new LoadFavoritesAction(pushPreferences, null));
        if (pushPreferences.master && pushPreferences.events) {
            FirebaseMessaging.getInstance().subscribeToTopic("Action");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("Action");
        }
        if (pushPreferences.master) {
            FirebaseMessaging.getInstance().subscribeToTopic("All");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("All");
        }
        SharedPreferences preferences = AppPreferences.preferences;
        boolean z = pushPreferences.master;
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // The setValue that follows needs the main thread, as in the initializer.
        SharedPreferences.Editor editor = AppPreferences.editor;
        editor.putBoolean("nl.renrivik.prefs.PUSH_MASTER", z);
        editor.putBoolean("nl.renrivik.prefs.PUSH_EVENTS", pushPreferences.events);
        editor.putBoolean("nl.renrivik.prefs.PUSH_FAVORITES", pushPreferences.favorites);
        editor.apply();
        pushSettings.setValue(pushPreferences);
    }

    /**
     * Subscribes only while the published preferences have both master and favorites on; a null
     * value skips the subscription too. The favorite's storage key is used as the topic name.
     */
    public static void subscribeFavorite(Favorite favorite) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favorite, "favorite");
        PushPreferences pushPreferences = pushSettings.getValue();
        if (pushPreferences != null && pushPreferences.master && pushPreferences.favorites) {
            String storageKey = favorite.getStorageKey();
            TaggedHolder logger = LoggerHolder.logger;
            // the message is built, but only the empty argument array reaches the logger
            "Subscribe to topic: ".concat(storageKey);
            Object[] args = new Object[0];
            logger.getClass();
            TaggedHolder.Companion.logInfo(args);
            FirebaseMessaging.getInstance().subscribeToTopic(storageKey);
        }
    }

    /**
     * Unsubscribes unconditionally, so turning a favorite off works even when push is disabled.
     */
    public static void unsubscribeFavorite(Favorite favorite) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favorite, "favorite");
        String storageKey = favorite.getStorageKey();
        TaggedHolder logger = LoggerHolder.logger;
        // the message is built, but only the empty argument array reaches the logger
        "Unsubscribe from topic: ".concat(storageKey);
        Object[] args = new Object[0];
        logger.getClass();
        TaggedHolder.Companion.logInfo(args);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(storageKey);
    }
}
