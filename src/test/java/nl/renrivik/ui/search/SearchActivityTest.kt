/*
 * Types into the search screen's input and follows its results list. With no query the list shows
 * a first-time hint; for "ro" it shows the backend's hits; after a hit is clicked and the query
 * cleared, it shows a recent-searches section holding only that hit. A second test clears the
 * query while its search is running and checks that the view it treats as the spinner is gone.
 * Results appear later, so the checks poll with waitUntil.
 */
package nl.renrivik.ui.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.R
import nl.renrivik.StartApp
import nl.renrivik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The search screen shows the backend's hits for the typed query and keeps a clicked hit as a recent search. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class SearchActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun aTypedQueryShowsTheHitsAndAClickedHitBecomesARecentSearch() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val input = activity.binding.searchInput
        val list = activity.binding.resultsList
        waitUntil { texts(list).isNotEmpty() }
        // With no query and no history, the list shows the first-time hint.
        assertTrue(texts(list).toString(), texts(list).contains(activity.getString(R.string.search_first_time_primary)))

        input.setText("ro")
        waitUntil { texts(list).containsAll(listOf("Robo Lab", "Waarom?")) }
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Robo Lab", "Waarom?")))
        // Kookclub, which does not contain "ro", must not be among the hits.
        assertTrue(texts(list).toString(), "Kookclub" !in texts(list))

        // Clicks the nearest ancestor that has a click listener, since the title text may not take
        // the click itself.
        clickable(StartApp.find(list) { it is TextView && it.text == "Robo Lab" }!!).performClick()
        input.setText("")
        waitUntil { texts(list).contains(activity.getString(R.string.search_recent_title)) }
        val recent = texts(list)
        assertTrue(recent.toString(), recent.containsAll(listOf(activity.getString(R.string.search_recent_title), "Robo Lab")))
        // Waarom? was shown but never clicked, so it is not kept as a recent search.
        assertTrue(recent.toString(), "Waarom?" !in recent)
    }

    @Test
    fun clearingTheQueryWhileItsSearchRunsHidesTheSpinner() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.binding.searchInput.setText("ro")
        // Cleared at once, before the search for "ro" has returned.
        activity.binding.searchInput.setText("")
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, activity.binding.mboundView3.visibility)
    }

    private fun texts(list: RecyclerView) = StartApp.texts(list)

    /**
     * Walks up through the parents until a view has a click listener; if none has one, the cast
     * fails at the root.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)
}
