/*
 * Selects the main screen's Discover tab, waits for the popular row to fill, clicks the first
 * see-all link and opens the PopularActivity it started. It then checks that four backend titles
 * appear in that order. The 2000dp screen height gives the tab room to lay out its rows.
 */
package nl.renrivik.ui.popular

import android.widget.TextView
import app.state.WatchFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.R
import nl.renrivik.StartApp
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The top 10 screen, opened from the Discover tab's popular row, lists the backend's popular programs in order. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class, qualifiers = "h2000dp")
class PopularActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun topTenShowsThePopularPrograms() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.nav_discover
        // A lambda, so the single WatchFragment and its view are looked up again on each call.
        val tab = { main.supportFragmentManager.fragments.filterIsInstance<WatchFragment>().single().requireView() }
        // Once the popular row shows its first program, its "see all" link (the first row's) opens the screen.
        waitUntil { StartApp.texts(tab()).contains("Aflevering 2") }
        // touchables lists the views that take touches in tree order, so first() finds the first
        // row's link.
        tab().touchables.first { it is TextView && it.text == main.getString(R.string.see_all) }.performClick()
        // Drains every recorded started intent and keeps the last one, which is the one the click
        // started.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }.last()
        val activity = Robolectric.buildActivity(PopularActivity::class.java, intent).setup().get()
        val titles = listOf("Storm", "De Uil van Zeven Bossen", "Pannenkoeken", "Motoren")
        waitUntil { StartApp.texts(activity.window.decorView).containsAll(titles) }
        // Filtering the visible texts down to the titles keeps their screen order, which must
        // equal the expected rank order.
        assertEquals(titles, StartApp.texts(activity.window.decorView).filter { it in titles })
    }
}
