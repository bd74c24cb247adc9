/*
 * Starts MainActivity with a VIEW intent for a link path and returns the activity it started in
 * turn, or null if it started none. Series and podcast paths end in an id, which is passed to the
 * detail page together with a watch type. An interactive path opens the web component with an id
 * built from its last segment, and other paths start nothing.
 */
package nl.renrivik.ui.main

import android.content.Intent
import android.net.Uri
import app.watch.WatchType
import navigation.ActivityCompanion
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.StartApp
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import nl.renrivik.ui.web.WebComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A deep link opens the page that its path names. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class MainActivityDeepLinkTest {
    @get:Rule
    val backend = BackendRule()

    private fun open(path: String): Intent? {
        // Only the path differs between the tests.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example$path"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun seriesLinkOpensTheSeriesDetail() {
        val started = open("/programmas/het-eiland/SER_ISLAND")!!
        assertEquals(TorreLixDetailActivity::class.java.name, started.component!!.className)
        assertEquals("SER_ISLAND", started.getStringExtra(ActivityCompanion.EXTRA_ID))
        // A series link carries the SeriesEpisode type, not Series.
        assertEquals(WatchType.SeriesEpisode, started.getSerializableExtra(ActivityCompanion.EXTRA_TYPE))
    }

    @Test
    fun podcastAndInteractiveLinksOpenTheirPages() {
        val podcast = open("/podcast/slaapverhalen/POD_STORIES")!!
        assertEquals(TorreLixDetailActivity::class.java.name, podcast.component!!.className)
        assertEquals("POD_STORIES", podcast.getStringExtra(ActivityCompanion.EXTRA_ID))
        assertEquals(WatchType.PodcastEpisode, podcast.getSerializableExtra(ActivityCompanion.EXTRA_TYPE))

        val game = open("/interactief/kleurplaat")!!
        assertEquals(WebComponentActivity::class.java.name, game.component!!.className)
        // The id is the last path segment with external_ in front: kleurplaat becomes
        // external_kleurplaat.
        assertEquals("external_kleurplaat", game.getStringExtra(ActivityCompanion.EXTRA_ID))
    }

    /** A link of the episode keyword alone starts the app instead of crashing it. */
    @Test
    fun keywordAloneLinkStarts() {
        // There is no assertion; the test passes if setup finishes without throwing.
        open("/aflevering")
    }

    @Test
    fun unknownPathOpensNothing() {
        assertNull(open("/over-ons/contact"))
    }
}
