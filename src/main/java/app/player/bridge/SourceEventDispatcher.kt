/*
 * Translates source, cast, stall, fullscreen, quality and track callbacks from the player into
 * calls on the emitter's listeners, with one callback kind per instance as picked by eventId.
 * Payloads are converted with mapper extensions before being handed on, and positions are read
 * from the emitter each time a listener is called. Destroy is the one case that changes shared
 * state: it empties the emitter's listener list after notifying it. Ids outside 0 to 28 all fall
 * to the audio-quality-removed case.
 */
package app.player.bridge

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

import kotlin.jvm.internal.Lambda

import mapper.toAudioQuality2
import mapper.toAudioTrack2
import mapper.toAvType
import mapper.toSubtitleTrack2
import mapper.toSubtitleTracks2
import mapper.toVideoQualities
import mapper.toVideoQuality

import nl.telmelia.player.library.domain.common.model.PlayerSource

// Forwards one kind of player or source event, chosen by eventId, to every registered listener.
class SourceEventDispatcher(
    @JvmField val hub: PlayerEventEmitter,
    @JvmField val eventId: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        // Ids whose branch casts the event need the matching event type; a mismatched pairing
        // throws ClassCastException before any listener runs.
        when (eventId) {
            0 -> {
                hub.listeners.forEach {
                    it.onInactive(hub.currentPosition())
                }
            }
            1 -> {
                hub.listeners.forEach {
                    it.onCastWaitingForDevice()
                }
            }
            2 -> {
                // This is a bare cast statement: after it the compiler treats event as
                // SourceEvent.Loaded for the rest of the branch.
                event as SourceEvent.Loaded
                hub.listeners.forEach {
                    // A new PlayerSource is built for each listener, combining the live flag read
                    // from the wrapped player with the duration and av type of the loaded source.
                    it.onSourceLoaded(
                        hub.currentPosition(),
                        PlayerSource(
                            hub.bitmovin.player.isLive,
                            event.source.duration,
                            event.source.toAvType()
                        )
                    )
                }
            }
            3 -> {
                hub.listeners.forEach {
                    it.onCastAvailable()
                }
            }
            4 -> {
                hub.listeners.forEach {
                    it.onCastStarted()
                }
            }
            5 -> {
                val castEvent = event as PlayerEvent.CastTimeUpdated
                hub.listeners.forEach {
                    // The cast timestamp is passed on as is, not the emitter's position.
                    it.onCastTimeUpdated(castEvent.timestamp)
                }
            }
            6 -> {
                hub.listeners.forEach {
                    it.onCastStopped()
                }
            }
            7 -> {
                hub.listeners.forEach {
                    // Stall start (7) and stall end (9) both report only the emitter's position at
                    // the moment each listener is called.
                    it.onStallStarted(hub.currentPosition())
                }
            }
            8 -> {
                val audioQualityEvent = event as SourceEvent.AudioQualityChanged
                hub.listeners.forEach {
                    // Safe calls let a missing old or new quality reach listeners as null instead
                    // of failing.
                    it.onAudioQualityChanged(
                        audioQualityEvent.oldAudioQuality?.toAudioQuality2(),
                        audioQualityEvent.newAudioQuality?.toAudioQuality2()
                    )
                }
            }
            9 -> {
                hub.listeners.forEach {
                    it.onStallEnded(hub.currentPosition())
                }
            }
            10 -> {
                val videoQualityEvent = event as SourceEvent.VideoQualityAdded
                hub.listeners.forEach {
                    // Added and removed video qualities (10, 12) go through the same
                    // toVideoQuality mapping, so listeners receive one model type for both.
                    it.onVideoQualityAdded(videoQualityEvent.videoQuality.toVideoQuality())
                }
            }
            11 -> {
                hub.listeners.forEach {
                    it.onDestroy(hub.currentPosition())
                }
                // The list is cleared only after the loop, so every listener hears onDestroy
                // first, and later events from any dispatcher sharing this hub reach nobody until
                // listeners are added again; clearing inside the loop would change the list while
                // it is being walked.
                hub.listeners.clear()
            }
            12 -> {
                val videoQualityEvent = event as SourceEvent.VideoQualityRemoved
                hub.listeners.forEach {
                    it.onVideoQualityRemoved(videoQualityEvent.videoQuality.toVideoQuality())
                }
            }
            13 -> {
                val seekEvent = event as PlayerEvent.Seek
                hub.listeners.forEach {
                    // Unlike the time-shift case in PlayerEventDispatcher, both positions come
                    // from the event and no clamping is applied.
                    it.onSeek(seekEvent.from.time, seekEvent.to.time)
                }
            }
            14 -> {
                val videoQualityEvent = event as SourceEvent.VideoQualitiesChanged
                hub.listeners.forEach {
                    it.onVideoQualitiesChanged(
                        videoQualityEvent.oldVideoQualities.toVideoQualities(),
                        videoQualityEvent.newVideoQualities.toVideoQualities()
                    )
                }
            }
            15 -> {
                hub.listeners.forEach {
                    it.onFullScreenEntered(hub.currentPosition())
                }
            }
            16 -> {
                val videoQualityEvent = event as SourceEvent.VideoQualityChanged
                hub.listeners.forEach {
                    it.onVideoQualityChanged(
                        videoQualityEvent.oldVideoQuality.toVideoQuality(),
                        videoQualityEvent.newVideoQuality.toVideoQuality()
                    )
                }
            }
            17 -> {
                hub.listeners.forEach {
                    it.onFullScreenExited(hub.currentPosition())
                }
            }
            18 -> {
                val subtitleTrackEvent = event as SourceEvent.SubtitleTrackAdded
                hub.listeners.forEach {
                    it.onSubtitleTrackAdded(subtitleTrackEvent.subtitleTrack.toSubtitleTrack2())
                }
            }
            19 -> {
                val audioTrackEvent = event as SourceEvent.AudioTrackAdded
                hub.listeners.forEach {
                    it.onAudioTrackAdded(audioTrackEvent.audioTrack.toAudioTrack2())
                }
            }
            20 -> {
                val subtitleTrackEvent = event as SourceEvent.SubtitleTrackRemoved
                hub.listeners.forEach {
                    it.onSubtitleTrackRemoved(subtitleTrackEvent.subtitleTrack.toSubtitleTrack2())
                }
            }
            21 -> {
                val audioTrackEvent = event as SourceEvent.AudioTrackRemoved
                hub.listeners.forEach {
                    it.onAudioTrackRemoved(audioTrackEvent.audioTrack.toAudioTrack2())
                }
            }
            22 -> {
                val subtitleTracksEvent = event as SourceEvent.SubtitleTracksChanged
                hub.listeners.forEach {
                    it.onSubtitleTracksChanged(
                        subtitleTracksEvent.oldSubtitleTracks.toSubtitleTracks2(),
                        subtitleTracksEvent.newSubtitleTracks.toSubtitleTracks2()
                    )
                }
            }
            23 -> {
                val audioTracksEvent = event as SourceEvent.AudioTracksChanged
                hub.listeners.forEach {
                    // Audio track lists are mapped one element at a time with toAudioTrack2, while
                    // subtitle lists go through the list mapper toSubtitleTracks2.
                    it.onAudioTracksChanged(
                        audioTracksEvent.oldAudioTracks.map { track -> track.toAudioTrack2() },
                        audioTracksEvent.newAudioTracks.map { track -> track.toAudioTrack2() }
                    )
                }
            }
            24 -> {
                val subtitleTracksEvent = event as SourceEvent.SubtitleTrackChanged
                hub.listeners.forEach {
                    // A null old or new track is passed on as null rather than mapped.
                    it.onSubtitleTrackChanged(
                        subtitleTracksEvent.oldSubtitleTrack?.toSubtitleTrack2(),
                        subtitleTracksEvent.newSubtitleTrack?.toSubtitleTrack2()
                    )
                }
            }
            25 -> {
                val audioTracksEvent = event as SourceEvent.AudioTrackChanged
                hub.listeners.forEach {
                    it.onAudioTrackChanged(
                        audioTracksEvent.oldAudioTrack?.toAudioTrack2(),
                        audioTracksEvent.newAudioTrack?.toAudioTrack2()
                    )
                }
            }
            26 -> {
                hub.listeners.forEach {
                    // Only the position is reported; no details of the source error reach
                    // listeners.
                    it.onSourceError(hub.currentPosition())
                }
            }
            27 -> {
                val audioQualityEvent = event as SourceEvent.AudioQualityAdded
                hub.listeners.forEach {
                    it.onAudioQualityAdded(audioQualityEvent.audioQuality.toAudioQuality2())
                }
            }
            28 -> {
                hub.listeners.forEach {
                    it.onSourceLoad(hub.currentPosition())
                }
            }
            else -> {
                // Catch-all: any id other than 0 to 28 expects an AudioQualityRemoved event, so id
                // 29 and id -1 both land here.
                val audioQualityEvent = event as SourceEvent.AudioQualityRemoved
                hub.listeners.forEach {
                    it.onAudioQualityRemoved(audioQualityEvent.audioQuality.toAudioQuality2())
                }
            }
        }
        return Unit
    }
}
