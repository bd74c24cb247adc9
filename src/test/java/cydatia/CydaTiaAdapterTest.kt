package cydatia

import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The web screen's image chooser: each option shows its label, and tapping a row hands that
 * option, with the type that picks camera or gallery, to the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CydaTiaAdapterTest {

    @Test
    fun tappedRowReportsItsOption() {
        val context = RuntimeEnvironment.getApplication()
        val picked = mutableListOf<CydaTiaItem>()
        val adapter = CydaTiaAdapter().apply { refreshListener = { picked += it } }
        val camera = CydaTiaItem(null, null, "Take a picture", 1)
        val gallery = CydaTiaItem(null, null, "Open gallery", 2)
        adapter.items = listOf(camera, gallery)

        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()

        assertEquals("Open gallery", holder.label.text.toString())
        assertEquals(listOf(gallery), picked)
    }
}
