/*
 * Adapts Firebase Remote Config to the app's RemoteConfig interface.
 */
package app.dao

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import data.RemoteConfig

/**
 * The kill switch's remote config on Firebase Remote Config. Fetch results arrive on the main
 * thread.
 */
class CollectionUtils(private val remoteConfig: FirebaseRemoteConfig) : RemoteConfig {

    override fun fetch(onComplete: (Boolean) -> Unit) {
        // Activation is part of the same task, so the new values are readable once
        // onComplete(true) runs.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task -> onComplete(task.isSuccessful) }
    }

    override fun getString(key: String): String = remoteConfig.getString(key)
}
