package nl.renrivik.ui.popular

import app.sync.PopularProgramRepository
import kotlinx.coroutines.runBlocking
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.StartApp
import nl.renrivik.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** J4: the top 10 screen lists the popular programs that the backend serves. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class PopularActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun topTenShowsThePopularPrograms() {
        // The Discover tab's popular row fetches the list before its "see all" opens the screen.
        runBlocking { PopularProgramRepository.refreshPopularPrograms() }
        val activity = Robolectric.buildActivity(PopularActivity::class.java).setup().get()
        waitUntil { activity.adapter.itemCount == 5 }
        val texts = StartApp.texts(activity.window.decorView)
        println("== popular: $texts")
        assertTrue(texts.toString(), texts.containsAll(listOf("Storm", "De Uil van Zeven Bossen")))
    }
}
