/*
 * Before each test, the BitmovinCastManager singleton field is cleared by reflection and the
 * manager is initialised again, then given a new FragmentActivity as its context. The test calls
 * MediaRouteDialogLauncher.showRouteDialog twice. The first call returns true and adds the chooser
 * fragment, the second returns false, and one fragment remains.
 */
package com.bitmovin.player.core.cast

import androidx.fragment.app.FragmentActivity
import com.bitmovin.player.casting.BitmovinCastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The player's route dialog, with no cast device to be found. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CastWithoutDeviceTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // Casting is set up once per process; each test starts from a process without it.
        BitmovinCastManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        BitmovinCastManager.initialize()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The launcher below is built on this same activity, so it works with the context the
        // manager holds.
        BitmovinCastManager.getInstance().updateContext(activity)
    }

    @Test
    fun routeDialogOffersTheChooserOnceAsNoCastRouteIsSelected() {
        val launcher = MediaRouteDialogLauncher(activity)

        assertTrue(launcher.showRouteDialog())
        // Commits the pending dialog transaction now, so the fragment is attached before the
        // second request and before the count below.
        activity.supportFragmentManager.executePendingTransactions()
        // A second request while the chooser shows does not stack another dialog.
        assertFalse(launcher.showRouteDialog())

        val fragments = activity.supportFragmentManager.fragments
        // Exactly one fragment, the chooser, found by its tag below.
        assertEquals(1, fragments.size)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("MediaRouteChooserDialogFragment"))
    }
}
