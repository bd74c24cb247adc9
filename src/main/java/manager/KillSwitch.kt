/*
 * Runs the kill switch's version checks against the build number taken from
 * KillSwitchState.appMeta. fetch asks one source, awaitAll passes the gathered results in list
 * order to a completion such as FetchCompletion, and onActive notifies the state's listener.
 */
package manager

import app.killswitch2.KillSwitchState
import core.FetchSource
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import nl.brimelin.killswitch_remoteconfig.RemoteConfigTemplate.AppVersion

/**
 * The kill switch's checks of the installed build against its sources.
 */
object KillSwitch {

    /** What one source says of the installed build. */
    class VersionCheck(val required: AppVersion?, val newest: AppVersion?)

    /** The sources that the app registered in KillSwitchState.pendingRequests. */
    val sources: List<FetchSource>
        get() = KillSwitchState.pendingRequests.map { it as FetchSource }

    /**
     * Asks [source] for the version this build must update to and, when there is none, for a
     * newer version it may update to.
     */
    suspend fun fetch(source: FetchSource): VersionCheck {
        // Without appMeta the fetch throws instead of returning a check.
        val appMeta = KillSwitchState.appMeta ?: throw RuntimeException("KillSwitch not properly initialized")
        val installedBuild = appMeta.buildNumber.toLong()
        val required = source.requiredVersion(installedBuild)
        // The newer version is requested only when no required one exists, so a check holds at
        // most one of the two.
        val newest = if (required == null) source.newestVersion(installedBuild) else null
        return VersionCheck(required, newest)
    }

    /** Waits for every fetch, then hands all their results to [completion]. */
    suspend fun <T> awaitAll(fetches: List<Deferred<T>>, completion: (List<T>) -> Unit) {
        // awaitAll fails as soon as one fetch fails, and completion is then not called.
        completion(fetches.awaitAll())
    }

    /** The app has reached its end of life: tells the listener, on the main thread. */
    fun onActive() {
        KillSwitchState.listener()?.onFlush()
    }
}
