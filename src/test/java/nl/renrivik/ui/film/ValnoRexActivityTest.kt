/*
 * Opens the films screen and waits until its adapter holds three items from the backend. It then
 * checks that two film descriptions are visible and that each laid-out row's image container holds
 * a shown picture wider than 100 pixels.
 */
package nl.renrivik.ui.film

import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import nl.renrivik.AppTestRunner
import nl.renrivik.R
import nl.renrivik.BackendRule
import nl.renrivik.StartApp
import nl.renrivik.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The films screen fetches the first films page from the backend and shows its films. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class ValnoRexActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun filmsScreenShowsTheFilmsFromTheBackend() {
        val activity = Robolectric.buildActivity(ValnoRexActivity::class.java).setup().get()
        waitUntil { activity.adapter.itemCount == 3 }
        val texts = StartApp.texts(activity.window.decorView)
        println("== films: $texts")
        // The texts are passed as the failure message, so a failing run prints what was visible.
        assertTrue(texts.toString(), texts.containsAll(listOf("Een uil zoekt haar weg terug.", "Een zelfgebouwde raket en een lange reis.")))
        // Each row shows the film's picture, which bears its title.
        val pictures = activity.window.decorView.findViewById<RecyclerView>(R.id.recycler)!!.children
            .mapNotNull { it.findViewById<ViewGroup>(R.id.image_container)?.getChildAt(0) }.toList()
        assertTrue(pictures.isNotEmpty() && pictures.all { it.isShown && it.width > 100 })
    }
}
