/*
 * Sets up Firebase and its Remote Config client during construction, and keeps the client and an
 * AppMeta listener for later use. The Firebase app is initialised from the given context before
 * the Remote Config instance is requested. Settings are then applied so that fetches within an
 * hour of the last one can be served from cache.
 */
package app.killswitch;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.killswitch2.AppMeta;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigManager {

    public final FirebaseRemoteConfig remoteConfig;
    public final AppMeta listener;

    public RemoteConfigManager(Context context, AppMeta appMeta) {
        // A null context throws here, before Firebase is touched.
        Intrinsics.checkNotNullParameter(context, "context");

        this.listener = appMeta;
        FirebaseApp.initializeApp(context);
        FirebaseRemoteConfig remoteConfig2 = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig2, "FirebaseRemoteConfig.getInstance()");
        this.remoteConfig = remoteConfig2;
        FirebaseRemoteConfigSettings build = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds((long) 3600)
                .build();

        Intrinsics.checkNotNullExpressionValue(build, "FirebaseRemoteConfigSett\u2026ion)\n            .build()");
        // This call runs asynchronously, and the constructor returns without waiting for the
        // settings to take effect.
        remoteConfig.setConfigSettingsAsync(build);
    }

}
