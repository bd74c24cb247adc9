package com.bitmovin.player.casting

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BitmovinCastManagerTest {
    /** Casting is set up once per process, so each test starts from a process without it. */
    @Before
    fun forgetInitialization() {
        BitmovinCastManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun castingWorksOnlyAfterItIsInitializedAndKeepsTheFirstSetup() {
        val uninitialized = runCatching { BitmovinCastManager.getInstance() }
        assertTrue(uninitialized.exceptionOrNull() is IllegalStateException)

        BitmovinCastManager.initialize("receiver", "urn:x-cast:first")
        BitmovinCastManager.initialize("other", "urn:x-cast:second")

        assertTrue(BitmovinCastManager.isInitialized())
        assertEquals("receiver", BitmovinCastManager.getInstance().applicationId)
        assertEquals("urn:x-cast:first", BitmovinCastManager.getInstance().messageNamespace)
    }

    @Test
    fun withoutCastDevicesNothingIsOfferedOrConnected() {
        BitmovinCastManager.initialize()
        val manager = BitmovinCastManager.getInstance()
        manager.updateContext(Robolectric.buildActivity(Activity::class.java).setup().get())

        assertFalse(manager.isCastAvailable)
        assertFalse(manager.isConnecting)
        assertFalse(manager.isConnected)
        assertFalse(manager.showDialog())
    }
}
