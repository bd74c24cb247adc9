package core

import nl.brimelin.killswitch_remoteconfig.RemoteConfigTemplate.AppVersion

/**
 * A source of kill switch data that the periodic refresh asks, on a background dispatcher, about
 * the installed build.
 */
interface FetchSource {
    /** Whether this app's platform has reached its end of life. */
    suspend fun isEndOfLife(): Boolean

    /** The version that [installedBuild] must update to, or null when it may stay. */
    suspend fun requiredVersion(installedBuild: Long): AppVersion?

    /** The newest version when it is newer than [installedBuild], else null. */
    suspend fun newestVersion(installedBuild: Long): AppVersion?
}
