/*
 * Holds the player's local and remote volume, buffer targets, startup and restart thresholds,
 * remote connection, background flag and destroyed flag as State holders, and changes them only
 * through reduce, which maps each PlayerCommand to one update. Volume values are clamped to
 * 0..100, and a positive volume sent while muted also unmutes. Startup and restart thresholds are
 * capped at the forward target minus 0.5, and lowering the forward target pulls thresholds above
 * that cap down to it. Factory.create derives the forward target and thresholds from PlayerConfig,
 * using fixed values when a low latency config is present, and dispatches the forward target first
 * so the thresholds are capped against it.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.Volume

/**
 * Each field defaults to a fresh holder seeded from the constants at the end of the file;
 * isDestroyed is private and is only set by Destroy.
 */
internal class VolumeBufferReducer(
    val localVolume: State<Volume> =
        MutableStateHolder(Volume(DEFAULT_VOLUME, false)),
    val remoteVolume: State<Volume> =
        MutableStateHolder(Volume(DEFAULT_VOLUME, false)),
    val forwardTargetBufferLevel: State<Double> =
        MutableStateHolder(DEFAULT_FORWARD_BUFFER),
    val backwardTargetBufferLevel: State<Double> =
        MutableStateHolder(DEFAULT_BACKWARD_BUFFER),
    val startupThreshold: State<Double> =
        MutableStateHolder(DEFAULT_STARTUP_THRESHOLD),
    val restartThreshold: State<Double> =
        MutableStateHolder(DEFAULT_RESTART_THRESHOLD),
    val remoteConnection: State<ConnectionState> =
        MutableStateHolder(ConnectionState.Disconnected),
    val isAppInBackground: State<Boolean> =
        MutableStateHolder(false),
    private val isDestroyed: State<Boolean> =
        MutableStateHolder(false),
) : IdentifiedState<PlayerCommand>() {

    override fun reduce(action: PlayerCommand) {
        when (action) {
            is PlayerCommand.SetLocalVolume -> {
                // A positive volume while muted also unmutes.
                if (localVolume.value.muted && action.localVolume > 0) {
                    localVolume.asMutable().update {
                        Volume(action.localVolume.coerceIn(VALID_VOLUME_RANGE), false)
                    }
                } else {
                    // Keeps the current muted flag and only clamps the value, so -5 becomes 0.
                    localVolume.asMutable().update { current ->
                        current.copy(value = action.localVolume.coerceIn(VALID_VOLUME_RANGE))
                    }
                }
            }

            is PlayerCommand.SetRemoteVolume -> {
                // A positive volume while muted also unmutes.
                if (remoteVolume.value.muted && action.remoteVolume > 0) {
                    // Same rule as the local volume, applied to the remote holder.
                    remoteVolume.asMutable().update {
                        Volume(action.remoteVolume.coerceIn(VALID_VOLUME_RANGE), false)
                    }
                } else {
                    remoteVolume.asMutable().update { current ->
                        current.copy(value = action.remoteVolume.coerceIn(VALID_VOLUME_RANGE))
                    }
                }
            }

            is PlayerCommand.SetForwardTargetBufferLevel -> {
                // Zero or negative forward targets are ignored, so the stored forward target stays
                // positive once set here.
                if (action.forwardTargetBufferLevel > 0.0) {
                    forwardTargetBufferLevel.asMutable().update { action.forwardTargetBufferLevel }
                    // Adjust startup and restart thresholds to match the new forward target.
                    // Thresholds must not exceed the adjusted forward target.
                    if (startupThreshold.value > getAdjustedForwardTarget()) {
                        startupThreshold.asMutable().update { getAdjustedForwardTarget() }
                    }
                    if (restartThreshold.value > getAdjustedForwardTarget()) {
                        restartThreshold.asMutable().update { getAdjustedForwardTarget() }
                    }
                }
            }

            is PlayerCommand.SetStartupThreshold -> {
                // Only an upper cap applies. With forward 50, the cap is 49.5, so
                // SetStartupThreshold(60) stores 49.5.
                startupThreshold.asMutable().update {
                    action.startupThreshold.coerceAtMost(getAdjustedForwardTarget())
                }
            }

            is PlayerCommand.SetRestartThreshold -> {
                restartThreshold.asMutable().update {
                    action.restartThreshold.coerceAtMost(getAdjustedForwardTarget())
                }
            }

            is PlayerCommand.SetBackwardTargetBufferLevel -> {
                // Unlike the forward target, zero is accepted here; only negative values are
                // ignored.
                if (action.backwardTargetBufferLevel >= 0.0) {
                    backwardTargetBufferLevel.asMutable().update { action.backwardTargetBufferLevel }
                }
            }

            is PlayerCommand.SetAppInBackground -> {
                isAppInBackground.asMutable().update { action.appInBackground }
            }

            is PlayerCommand.MuteRemoteVolume -> {
                // Muting changes only the flag, so the stored value is restored on unmute.
                remoteVolume.asMutable().update { it.copy(muted = true) }
            }

            is PlayerCommand.MuteLocalVolume -> {
                localVolume.asMutable().update { it.copy(muted = true) }
            }

            is PlayerCommand.UnmuteLocalVolume -> {
                localVolume.asMutable().update { it.copy(muted = false) }
            }

            is PlayerCommand.Destroy -> {
                isDestroyed.asMutable().update { true }
            }

            is PlayerCommand.UnmuteRemoteVolume -> {
                remoteVolume.asMutable().update { it.copy(muted = false) }
            }

            is PlayerCommand.SetRemoteConnection -> {
                remoteConnection.asMutable().update { action.remoteConnection }
            }
        }
    }

    // Forward target reduced by 0.5, never below zero.
    private fun getAdjustedForwardTarget() =
        (forwardTargetBufferLevel.value - 0.5).coerceAtLeast(0.0)

    companion object Factory {
        fun create(playerConfig: PlayerConfig): VolumeBufferReducer {
            // Low latency counts as active whenever a low latency config object is present,
            // whatever its contents.
            val lowLatencyActive = playerConfig.liveConfig.lowLatencyConfig != null
            // Low latency uses a fixed forward target of 10.0 and thresholds of 0.0; otherwise all
            // three come from bufferConfig.
            val forwardTarget = when {
                !lowLatencyActive -> playerConfig.bufferConfig.audioAndVideo.forwardDuration
                else -> LOW_LATENCY_BUFFER
            }

            val startup = when {
                !lowLatencyActive -> playerConfig.bufferConfig.startupThreshold
                else -> 0.0
            }
            val restart = when {
                !lowLatencyActive -> playerConfig.bufferConfig.restartThreshold
                else -> 0.0
            }

            // Only the local muted flag comes from the config here; every other state starts at
            // its default.
            val store = VolumeBufferReducer(
                localVolume = MutableStateHolder(
                    Volume(
                        DEFAULT_VOLUME,
                        playerConfig.playbackConfig.isMuted
                    )
                )
            )

            // The forward target must be dispatched first: with config forward 20 and startup 30,
            // startup is capped to 19.5 rather than against the default cap of 49.5.
            store.dispatchAll(
                PlayerCommand.SetForwardTargetBufferLevel(forwardTarget),
                PlayerCommand.SetStartupThreshold(startup),
                PlayerCommand.SetRestartThreshold(restart),
            )

            return store
        }
    }
}

private const val DEFAULT_VOLUME = 100
private const val DEFAULT_FORWARD_BUFFER = 50.0
private const val DEFAULT_BACKWARD_BUFFER = 0.0
private const val LOW_LATENCY_BUFFER = 10.0
private const val DEFAULT_STARTUP_THRESHOLD = 2.5
private const val DEFAULT_RESTART_THRESHOLD = 5.0
/**
 * Shared clamp range for both local and remote volume.
 */
private val VALID_VOLUME_RANGE = 0..100
