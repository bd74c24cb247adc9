package app.killswitch

import com.google.gson.Gson
import core.FetchSource
import data.RemoteConfig
import app.killswitch2.KillSwitchState
import nl.brimelin.killswitch_remoteconfig.RemoteConfigTemplate.AppVersion
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Kill switch source backed by remote config; the [KEY] value holds the kill switch template as JSON.
 */
class KillSwitchRepository(val remoteConfig: RemoteConfig) : FetchSource {

    private val TAG = KillSwitchRepository::class.simpleName

    /**
     * Fetches the remote config, then reads the end-of-life flag of this platform from the active
     * values, so a failed fetch still sees the values fetched before.
     */
    override suspend fun isEndOfLife(): Boolean = suspendCoroutine { continuation ->
        remoteConfig.fetch {
            continuation.resume(runCatching { loadKillSwitch(this).template.isEndOfLife }.getOrDefault(false))
        }
    }

    override suspend fun requiredVersion(installedBuild: Long): AppVersion? = suspendCoroutine { continuation ->
        remoteConfig.fetch(KillSwitchFetchCallback(continuation, this, installedBuild, 0))
    }

    override suspend fun newestVersion(installedBuild: Long): AppVersion? = suspendCoroutine { continuation ->
        remoteConfig.fetch(KillSwitchFetchCallback(continuation, this, installedBuild, 1))
    }

    companion object {

        private const val KEY = "killswitch_versions"

        @JvmStatic
        fun loadKillSwitch(repository: KillSwitchRepository): PlatformTemplates {
            // The platform key must be set before parsing so the template selects the right
            // platform entry.
            val name = KillSwitchState.appMeta?.appName
                ?: throw RuntimeException("KillSwitch not properly initialized")
            PlatformTemplates.platformKey = name
            // A missing or empty remote config value makes Gson return null.
            return Gson().fromJson(repository.remoteConfig.getString(KEY), PlatformTemplates::class.java)
        }
    }
}
