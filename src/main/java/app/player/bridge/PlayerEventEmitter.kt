/*
 * Subscribes a dispatcher to each of the player's event classes once, at construction, and keeps
 * the listeners that those dispatchers call. Each dispatcher gets its class's position in
 * PLAYER_EVENTS or SOURCE_EVENTS as its event id, so the order of the two lists gives the ids
 * their meaning. currentPosition, an override from PlayerEvents, reads the player's own position.
 */
package app.player.bridge

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import player.PlayerEvents

/**
 * Hands the events of [bitmovin]'s player to the player library's listeners, through one
 * dispatcher per event; a listener may remove itself while it is being called.
 */
class PlayerEventEmitter(@JvmField val bitmovin: NPOPlayerBitmovin) : PlayerEvents {

    /**
     * A copy-on-write list: iteration works on a snapshot, so adding or removing during a callback
     * leaves the current pass undisturbed. It is declared before init, so it already exists when
     * the dispatchers are subscribed.
     */
    override val listeners: MutableList<PlayerListener> = CopyOnWriteArrayList()

    init {
        // eventId is the index in the list: PlayerEvent.Ready gets 0 and PlayerEvent.Play gets 3,
        // so inserting a class shifts every id after it.
        PLAYER_EVENTS.forEachIndexed { eventId, eventClass -> subscribe(eventClass, PlayerEventDispatcher(this, eventId)) }
        SOURCE_EVENTS.forEachIndexed { eventId, eventClass -> subscribe(eventClass, SourceEventDispatcher(this, eventId)) }
    }

    fun addListener(listener: PlayerListener) {
        // Skips a listener that is already held, so each listener is kept only once.
        if (listener !in listeners) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    /**
     * The player's position converted to seconds, as a Double.
     */
    override fun currentPosition(): Double = bitmovin.getPositionIn(TimeUnit.SECONDS)

    @Suppress("UNCHECKED_CAST")
    private fun subscribe(eventClass: KClass<out Event>, dispatcher: (Any?) -> Any?) {
        // The dispatchers are untyped functions, so both the class and the callback are cast to
        // the types that on() takes; because of erasure these casts are not checked when they are
        // made.
        bitmovin.player.on(eventClass as KClass<Event>, dispatcher as (Event) -> Unit)
    }

    private companion object {
        /** The events of PlayerEventDispatcher, at the index of their event id. */
        val PLAYER_EVENTS: List<KClass<out Event>> = listOf(
            PlayerEvent.Ready::class,
            SourceEvent.AudioQualitiesChanged::class,
            PlayerEvent.Error::class,
            PlayerEvent.Play::class,
            PlayerEvent.Playing::class,
            PlayerEvent.TimeChanged::class,
            PlayerEvent.TimeShift::class,
            PlayerEvent.Paused::class,
            PlayerEvent.PlaybackFinished::class,
        )

        /** The events of SourceEventDispatcher, at the index of their event id. */
        val SOURCE_EVENTS: List<KClass<out Event>> = listOf(
            PlayerEvent.Inactive::class,
            PlayerEvent.CastWaitingForDevice::class,
            SourceEvent.Loaded::class,
            PlayerEvent.CastAvailable::class,
            PlayerEvent.CastStarted::class,
            PlayerEvent.CastTimeUpdated::class,
            PlayerEvent.CastStopped::class,
            PlayerEvent.StallStarted::class,
            SourceEvent.AudioQualityChanged::class,
            PlayerEvent.StallEnded::class,
            SourceEvent.VideoQualityAdded::class,
            PlayerEvent.Destroy::class,
            SourceEvent.VideoQualityRemoved::class,
            PlayerEvent.Seek::class,
            SourceEvent.VideoQualitiesChanged::class,
            PlayerEvent.FullscreenEnter::class,
            SourceEvent.VideoQualityChanged::class,
            PlayerEvent.FullscreenExit::class,
            SourceEvent.SubtitleTrackAdded::class,
            SourceEvent.AudioTrackAdded::class,
            SourceEvent.SubtitleTrackRemoved::class,
            SourceEvent.AudioTrackRemoved::class,
            SourceEvent.SubtitleTracksChanged::class,
            SourceEvent.AudioTracksChanged::class,
            SourceEvent.SubtitleTrackChanged::class,
            SourceEvent.AudioTrackChanged::class,
            SourceEvent.Error::class,
            SourceEvent.AudioQualityAdded::class,
            SourceEvent.Load::class,
            SourceEvent.AudioQualityRemoved::class,
        )
    }
}
