/*
 * Runs once when the Android process starts and sets up process-wide state. It stores itself in
 * the companion and registers a default notification channel. It then wires the kill-switch parts:
 * app metadata, dialog, notifier, remote-config defaults, repository and a refresh task posted to
 * the kill-switch handler. Next it builds the tracking component, fills the shared ConfigStore and
 * Clock2 fields used by the player modules, and sets up casting. It ends by moving old push and
 * Wi-Fi settings into AppPreferences, starting a favorites migration if needed and reapplying the
 * current push settings; the player modules read the ConfigStore fields set before them.
 */
package app.util

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.clock.Clock2
import app.util.runInScope as runTask
import app.dao.CollectionUtils
import app.dao.TwilightManager
import tracking.Environment
import app.killswitch.KillSwitchRepository
import app.killswitch.PlatformTemplates
import app.killswitch.RemoteConfigManager
import app.killswitch2.AppMeta
import app.killswitch2.KillSwitchConfig
import app.killswitch2.KillSwitchState
import app.killswitch2.PeriodicRefreshTask
import app.killswitch3.KillSwitchAlertHandler
import app.model.PushPreferences
import app.net.TagTrackerBuilder
import app.player.PlayerEnvironment
import app.settings.AppPreferences
import app.store.ConfigStore
import app.sync.FavoriteRepository
import app.sync.FavoritesMigrationTask
import app.sync.PushTopicSubscriptions
import app.tag3.TagTracker
import app.tracking.TagProvider
import appcommon.LocaleUtils
import com.jakewharton.threetenabp.AndroidThreeTen
import com.bitmovin.player.casting.BitmovinCastManager
import com.google.gson.Gson
import measure.MeasureResult
import nl.telmelia.player.library.data.analytics.module.AnalyticsModule
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.offline.module.OfflineModule
import nl.telmelia.player.library.data.player.ui.module.PlayerUIModule
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule
import nl.telmelia.player.library.domain.player.model.PlayerInfo
import nl.renrivik.R

/**
 * Being abstract, it is only instantiated through a subclass.
 */
abstract class ZappApplication : Application() {

    companion object {
        /**
         * Assigned partway through onCreate from TagTrackerBuilder; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appComponent: TagTracker
        /**
         * Set first in onCreate so anything called later in the same method can already reach the
         * application through it.
         */
        lateinit var instance: ZappApplication
        /** The newest build code that the backend names, posted by KillSwitchNotifier. */
        @JvmField
        val appLifecycle = MutableLiveData<Int>()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The database and other code outside the screens reach the application context here.
        app.context.AppContext.init(this)

        // Registers ThreeTen's time-zone rules from the app's assets; only the first call in the
        // process does so.
        AndroidThreeTen.init(this)

        val apiLevel = Build.VERSION.SDK_INT
        // NotificationChannel exists only from API 26 (O). Older versions need no channel, so the
        // block is skipped there. Repeating it on every start is harmless, because creating a
        // channel with an existing ID does not reset its user settings.
        if (apiLevel >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                getString(R.string.notification_channel_default),
                getString(R.string.notification_channel_default_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            manager.createNotificationChannel(channel)
        }

        val appName = getString(R.string.app_name)
        // One AppMeta instance is stored in both KillSwitchState and ConfigStore, so both read the
        // same name, identifiers and store link.
        val appMeta = AppMeta(
            appName,
            "prod_npo-zapp",
            "424",
            "2.4.0",
            Uri.parse("http://play.google.com/store/apps/details?id=nl.renrivik")
        )
        KillSwitchState.appMeta = appMeta
        ConfigStore.appMeta = appMeta

        val outdatedMessage =
            "This version of $appName is outdated. Please go to the Play Store to download the newest version."
        val blockedReason =
            "It is no longer possible to use $appName."
        // Texts for the outdated and blocked cases, shown in a dialog that uses the given
        // AppCompat dialog theme overlay.
        val outdatedDialogConfig = KillSwitchConfig(
            appMeta,
            "Update required",
            outdatedMessage,
            "Go to Play Store",
            "Please note",
            blockedReason,
            R.style.ThemeOverlay_AppCompat_Dialog
        )
        // Both are set before the refresh task is posted further down.
        KillSwitchState.dialogShower = KillSwitchAlertHandler(this, outdatedDialogConfig)
        KillSwitchState.notifier = KillSwitchNotifier(this)

        val rcSource = RemoteConfigManager(this, appMeta)
        // Its fields are read back with casts below, so they must hold a Map, a
        // RemoteConfigManager and an AppMeta, or a ClassCastException is thrown.
        val tm = TwilightManager(rcSource, rcSource.listener)
        // A non-empty map becomes the remote config's defaults as is. Otherwise one default is
        // built: the key killswitch_versions, mapped to a Gson JSON form of PlatformTemplates,
        // whose platform key is first set to the app name.
        if ((tm.callback as Map<String, Any>).isNotEmpty()) {
            (tm.handler as RemoteConfigManager).remoteConfig.setDefaultsAsync(tm.callback as Map<String, Any>)
        } else {
            PlatformTemplates.platformKey = (tm.state as AppMeta).appName
            val platformTemplates = PlatformTemplates()
            val defaults = hashMapOf(
                Pair("killswitch_versions", Gson().toJson(platformTemplates))
            )
            (tm.handler as RemoteConfigManager).remoteConfig.setDefaultsAsync(defaults)
        }

        // The repository reads through the same remote config whose defaults were just set.
        val collectionUtils = CollectionUtils((tm.handler as RemoteConfigManager).remoteConfig)
        val repository = KillSwitchRepository(collectionUtils)
        KillSwitchState.pendingRequests.add(repository)
        // Clearing every callback and message first means the shared handler holds only this one
        // refresh task.
        KillSwitchState.handler.removeCallbacksAndMessages(null)
        KillSwitchState.handler.post(PeriodicRefreshTask())

        val apiModules = MeasureResult()

        // Built once per process and kept in the companion. It is set up with a brand, a platform
        // string, a plugin callback, the production environment and debug off.
        appComponent = TagTrackerBuilder(apiModules)
            .context(this)
            .brand(631161, "renrivik")
            .platform("app", "2.4.0.424")
            .callback(com.google.firebase.TagPluginsFactory(15))
            .environment(Environment.PROD)
            .debug(false)
            .build()

        // NPO Player setup:
        val pluginMarker = TagProvider.getTag()
        val lockObj = ConfigStore.lock
        val environment = PlayerEnvironment.PROD

        // Analytics is initialised with the TagProvider tag before the other player modules.
        AnalyticsModule.initializeDI(pluginMarker)
        // Each ConfigStore field is filled only while null, under ConfigStore.lock, so a value set
        // earlier in the process is kept.
        if (ConfigStore.applicationContext == null) {
            synchronized(lockObj) {
                ConfigStore.applicationContext = applicationContext
            }
        }
        if (ConfigStore.environment == null) {
            synchronized(lockObj) {
                ConfigStore.environment = environment
            }
        }

        // The !! here relies on the two blocks above, which leave both fields non-null.
        ApiModule.initializeDI(ConfigStore.applicationContext!!, null)
        StreamLinkModule.initializeDI(ConfigStore.environment!!)

        val clockLock = Clock2.lock
        val npoTag = AnalyticsModule.npoTag
        // FEATURE_LEANBACK marks Android TV devices, so the device name in PlayerInfo tells TV
        // apart from phone or tablet.
        val isAndroidTV =
            ConfigStore.applicationContext!!.packageManager
                .hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        val deviceName = if (isAndroidTV) "npoplayer-androidtv" else "npoplayer-android"
        val playerInfo = PlayerInfo(
            deviceName,
            "0.20.0",
            "1.0"
        )
        // Same set-once-if-null pattern as ConfigStore, but under Clock2's own lock.
        if (Clock2.npoTag == null) {
            synchronized(clockLock) {
                Clock2.npoTag = npoTag
            }
        }
        if (Clock2.playerInfo == null) {
            synchronized(clockLock) {
                Clock2.playerInfo = playerInfo
            }
        }

        // Offline and player UI modules take the context and environment fixed above.
        OfflineModule.initializeDI(ConfigStore.applicationContext!!)
        PlayerUIModule.initializeDI(
            ConfigStore.environment!!,
            ConfigStore.applicationContext!!,
            true
        )

        val castReceiverAppId = getString(R.string.npo_player_cast_id)
        // With a receiver ID, casting uses that receiver and the given custom message namespace;
        // the other branch uses the library's default receiver.
        if (castReceiverAppId != null) {
            BitmovinCastManager.initialize(castReceiverAppId, "urn:x-cast:com.bitmovin.player.caf")
        } else {
            BitmovinCastManager.initialize()
        }

        val pushSettingsLive = PushTopicSubscriptions.pushSettings
        val prefs = AppPreferences.preferences
        // Settings move from the older zapp-app shared preferences only while the
        // PREFERENCES_MIGRATED flag is false.
        val mdw = prefs.getBoolean("nl.renrivik.prefs.PREFERENCES_MIGRATED", false)
        if (!mdw) {
            val oldPrefs = LocaleUtils.getAppPreferences().getSharedPreferences(
                "zapp-app",
                Context.MODE_PRIVATE
            )
            val pushSettings = PushPreferences(false, true, true)
            if (!oldPrefs.contains("notification-all")) {
                PushTopicSubscriptions.applyPushSettings(pushSettings)
            } else {
                // Any old key that is absent falls back to true.
                pushSettings.master = oldPrefs.getBoolean("notification-all", true)
                pushSettings.events = oldPrefs.getBoolean("notification-promotion", true)
                pushSettings.favorites = oldPrefs.getBoolean("notification-favorite-series", true)
                PushTopicSubscriptions.applyPushSettings(pushSettings)

                // Migrate wifi preference
                val wifiPref = oldPrefs.getBoolean("stream-only-on-wifi", false)
                val editor = AppPreferences.editor
                editor.putBoolean("nl.renrivik.prefs.VIDEOS_ON_WIFI", wifiPref)
                editor.apply()

                // Migration completed
                editor.putBoolean("nl.renrivik.prefs.PREFERENCES_MIGRATED", true)
                editor.apply()
            }
        }

        val favoriteRc = FavoriteRepository.favoriteStore
        // The favorites migration is handed to runTask whenever FAVORITES_MIGRATED is still false.
        val msw = prefs.getBoolean("nl.renrivik.prefs.FAVORITES_MIGRATED", false)
        if (!msw) {
            val favTask = FavoritesMigrationTask(null)
            runTask(favTask)
        }

        // A null value means there are no loaded settings to reapply.
        val pushSettings = PushTopicSubscriptions.pushSettings.value
        if (pushSettings != null) {
            PushTopicSubscriptions.applyPushSettings(pushSettings)
        }
    }
}
