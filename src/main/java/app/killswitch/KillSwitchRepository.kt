package app.killswitch

import com.google.gson.Gson
import core.FetchSource
import data.RemoteConfig
import app.killswitch2.KillSwitchState

/**
 * Kill switch source backed by remote config; the [KEY] value holds the kill switch template as JSON.
 */
class KillSwitchRepository(val remoteConfig: RemoteConfig) : FetchSource {

    private val TAG = KillSwitchRepository::class.simpleName

    companion object {

        private const val KEY = "killswitch_versions"

        @JvmStatic
        fun loadKillSwitch(repository: KillSwitchRepository): KillSwitchTemplate {
            // The platform key must be set before parsing so the template selects the right
            // platform entry.
            val name = KillSwitchState.service?.appName
                ?: throw RuntimeException("KillSwitch not properly initialized")
            KillSwitchTemplate.platformKey = name
            // A missing or empty remote config value makes Gson return null.
            return Gson().fromJson(repository.remoteConfig.getString(KEY), KillSwitchTemplate::class.java)
        }
    }
}
