package app.databinding

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.appbar.ToolbarViewModel
import nl.renrivik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToolbarRecyclerBinding3Test {

    @Test
    fun mapsTheFilmsLayoutAndRebindsWhenTheToolbarAlphaChanges() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.activity_zapp_bios, null)
        activity.setContentView(root)

        val binding = ToolbarRecyclerBinding3(root)

        // Views with ids land in the slots the id map names, tagged views in their tag's slot.
        assertSame(root.findViewById<View>(R.id.recycler), binding.recyclerView)
        assertSame(root.findViewById<View>(R.id.toolbar), binding.toolbar)
        assertNotSame(binding.backgroundImage, binding.contentImage)
        assertNull(binding.backgroundImage.tag)
        assertSame(binding, DataBindingUtil.getBinding<ToolbarRecyclerBinding3>(root))

        val toolbar = ToolbarViewModel()
        toolbar.alpha.f(0.25f)
        binding.toolbarViewModel = toolbar
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0.25f, binding.backgroundImage.alpha)
        assertEquals(0.75f, binding.contentImage.alpha)

        // A change of the observed field is bound on the next pass of the main thread.
        toolbar.alpha.f(0.6f)
        assertEquals(0.25f, binding.backgroundImage.alpha)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0.6f, binding.backgroundImage.alpha)
        assertEquals(0.4f, binding.contentImage.alpha, 0.0001f)
    }
}
