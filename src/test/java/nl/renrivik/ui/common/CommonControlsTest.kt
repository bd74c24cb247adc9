package nl.renrivik.ui.common

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import nl.renrivik.R
import nl.renrivik.ui.common.info.ContentProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonControlsTest {

    @Test
    fun progressBarIsThePlayedFractionOfTheViewWidth() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = ContentProgressBar(activity, null)
        activity.setContentView(bar)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bar.width > 0)

        bar.setProgress(30, 120)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(bar.width / 4, bar.findViewById<View>(R.id.progressBar)!!.layoutParams.width)
    }
}
