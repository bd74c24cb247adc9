package com.bitmovin.player.view

import org.robolectric.RuntimeEnvironment
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.FullscreenHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerViewFullscreenTest {
    private val view = PlayerView(RuntimeEnvironment.getApplication())
    private val events = mutableListOf<String>()

    private val handler = object : FullscreenHandler {
        var fullscreen = false
        override fun onFullscreenRequested() { fullscreen = true }
        override fun onFullscreenExitRequested() { fullscreen = false }
        override fun onResume() = Unit
        override fun onPause() = Unit
        override fun onDestroy() = Unit
        override fun isFullscreen() = fullscreen
    }

    init {
        view.on(PlayerEvent.FullscreenEnabled::class) { events += "enabled" }
        view.on(PlayerEvent.FullscreenDisabled::class) { events += "disabled" }
        view.on(PlayerEvent.FullscreenEnter::class) { events += "enter" }
        view.on(PlayerEvent.FullscreenExit::class) { events += "exit" }
    }

    @Test
    fun fullscreenGoesThroughTheHandlerAndIsReported() {
        view.enterFullscreen()
        assertFalse(view.isFullscreen)

        view.setFullscreenHandler(handler)
        view.enterFullscreen()
        view.enterFullscreen()
        assertTrue(view.isFullscreen)
        view.exitFullscreen()
        view.fullscreenHandler = null

        assertEquals(listOf("enabled", "enter", "exit", "disabled"), events)
    }
}
