package app.killswitch

import nl.brimelin.killswitch_remoteconfig.RemoteConfigTemplate.AppVersion
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/**
 * Called when the remote config fetch finishes. On success it resumes [continuation] with the
 * kill switch version of the current platform when that build is newer than [installedBuild],
 * otherwise (or on any error) with null. [index] selects which build entry of the platform is checked.
 */
class KillSwitchFetchCallback(
    val continuation: Continuation<AppVersion?>,
    val repository: KillSwitchRepository,
    val installedBuild: Long,
    val index: Int,
) : Lambda<Unit>(1), (Boolean) -> Unit {
    /**
     * When the fetch fails the continuation is resumed with null, so the waiting coroutine
     * continues without an update.
     */
    override fun invoke(fetchSuccessful: Boolean) {
        when (index) {
            0 -> if (fetchSuccessful) {
                // Any exception while loading or parsing resumes with null, so the caller sees no
                // update rather than an error.
                runCatching {
                    val loadedBuild = KillSwitchRepository.loadKillSwitch(repository).template.minVersionCode
                    // Index 0 compares against the minimum version code; other indexes compare
                    // against the newest version code. Each must parse as a number or the catch
                    // resumes with null.
                    val version = if (installedBuild < loadedBuild.toLong()) {
                        // The template is loaded and parsed again here, so the remote config is
                        // read twice.
                        KillSwitchRepository.loadKillSwitch(repository).template.versions[loadedBuild]
                    } else {
                        null
                    }
                    // If resume itself throws, onFailure calls resume a second time, which throws
                    // IllegalStateException.
                    continuation.resume(version?.let { meta -> AppVersion(meta.code, meta.name) })
                }.onFailure {
                    continuation.resume(null)
                }
            } else {
                continuation.resume(null)
            }

            else -> {
                if (fetchSuccessful) {
                    runCatching {
                        val loadedBuild = KillSwitchRepository.loadKillSwitch(repository).template.newestVersionCode
                        val version = if (installedBuild < loadedBuild.toLong()) {
                            KillSwitchRepository.loadKillSwitch(repository).template.versions[loadedBuild]
                        } else {
                            null
                        }
                        continuation.resume(version?.let { meta -> AppVersion(meta.code, meta.name) })
                    }.onFailure {
                        continuation.resume(null)
                    }
                } else {
                    continuation.resume(null)
                }
            }
        }
    }
}
