/*
 * PublicEventEmitter, built on a main-looper Handler, dispatches events by their class. Listeners
 * added with on are kept, next fires once, subscribe adds a player subscriber, and Java
 * EventListener objects are registered by Class. off removes listeners, and onAny and offAny add
 * and remove a filter that holds events back from the core listeners only. The tests check call
 * counts, removal across classes and by instance, the order of subscribers and core listeners, and
 * that a failing listener's exception comes out on the main looper.
 */
package com.bitmovin.player.core.events

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PublicEventEmitterTest {
    private val emitter = PublicEventEmitter(Handler(Looper.getMainLooper()))

    @Test
    fun onKeepsAListenerAndNextFiresOnce() {
        val times = mutableListOf<Double>()
        var once = 0
        // Both events reach the on listener, while next is called for the first event and then
        // dropped.
        emitter.on(PlayerEvent.TimeChanged::class) { times += it.time }
        emitter.next(PlayerEvent.TimeChanged::class) { once++ }

        emitter.emit(PlayerEvent.TimeChanged(1.0))
        emitter.emit(PlayerEvent.TimeChanged(2.0))

        assertEquals(listOf(1.0, 2.0), times)
        assertEquals(1, once)
    }

    @Test
    fun offWithoutAClassRemovesTheListenerFromEveryClass() {
        var calls = 0
        val action: (Event) -> Unit = { calls++ }
        emitter.on(PlayerEvent.Play::class, action)
        emitter.on(PlayerEvent.Paused::class, action)

        // Removing by action alone clears it from both Play and Paused.
        emitter.off(action)
        emitter.emit(PlayerEvent.Play(0.0))
        emitter.emit(PlayerEvent.Paused(0.0))

        assertEquals(0, calls)
    }

    @Test
    fun aJavaListenerIsRemovedWithTheSameInstance() {
        var calls = 0
        val listener = EventListener<PlayerEvent.Muted> { calls++ }
        // Registered through the Java Class overload; removal must pass the same listener object.
        emitter.on(PlayerEvent.Muted::class.java, listener)
        emitter.emit(PlayerEvent.Muted())

        emitter.off(PlayerEvent.Muted::class.java, listener)
        emitter.emit(PlayerEvent.Muted())

        assertEquals(1, calls)
    }

    @Test
    fun aFilterHoldsEventsBackFromTheCoreButNotFromThePlayersSubscribers() {
        val received = mutableListOf<String>()
        // The filter returns false for Paused, which holds Paused back from the core listeners
        // while it is registered.
        val filter: (KClass<out Event>) -> Boolean = { it != PlayerEvent.Paused::class }
        emitter.on(PlayerEvent.Paused::class) { received += "core" }
        emitter.subscribe(PlayerEvent.Paused::class) { received += "app" }
        emitter.onAny(filter)

        emitter.emit(PlayerEvent.Paused(3.0))
        emitter.offAny(filter)
        emitter.emit(PlayerEvent.Paused(4.0))

        // The first emit reaches only the subscriber, as the filter blocks the core listener;
        // after offAny, the second reaches both, the subscriber first.
        assertEquals(listOf("app", "app", "core"), received)
    }

    @Test(expected = IllegalStateException::class)
    fun aFailingListenerIsRethrownOnTheMainThread() {
        emitter.on(PlayerEvent.Destroy::class) { throw IllegalStateException("listener failed") }
        emitter.emit(PlayerEvent.Destroy())
        // Running the main looper delivers whatever the emitter posted to its Handler, which is
        // where the listener's exception is expected to come out.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
