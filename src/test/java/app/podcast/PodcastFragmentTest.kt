package app.podcast

import android.media.AudioManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.broadcast.PodcastEpisode
import app.player.PodcastPlayerSheet
import app.watch.WatchType
import com.google.android.material.bottomnavigation.BottomNavigationView
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.R
import nl.renrivik.StartApp
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import nl.renrivik.waitUntil
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The Podcasts tab lays out the backend's podcasts, and a tap on one opens its page; an
 * episode's detail page opens the player sheet, which shows that episode.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class PodcastFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun podcastsTabListsPodcastsAndSheetShowsEpisode() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.nav_podcasts
        ShadowLooper.idleMainLooper()
        val tab = (main.supportFragmentManager.findFragmentByTag(PodcastFragment::class.java.name) as PodcastFragment).requireView()
        // Both podcasts are laid out in the tab's list; a tap on one opens its page.
        waitUntil { StartApp.texts(tab).containsAll(listOf("Slaapverhalen", "Waarom?")) }
        val tile = StartApp.find(tab) { it is TextView && it.text == "Slaapverhalen" }!!
        generateSequence(tile) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val podcast = Robolectric.buildActivity(TorreLixDetailActivity::class.java, generateSequence { shadowOf(main).nextStartedActivity }.last()).setup().get()
        waitUntil { StartApp.texts(podcast.window.decorView).contains("Slaapverhalen") }

        val sheet = openSheet(main, preparationDelayMs = 0)
        assertTrue((sheet as DialogFragment).dialog!!.isShowing)
        waitUntil { StartApp.texts(sheet.requireView()).contains("De maan die niet wilde slapen") }
    }

    @Test
    fun closingTheSheetWhileTheEpisodeLoadsGivesBackAudioFocus() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The file takes a minute to prepare, so the sheet is closed while it still loads.
        val sheet = openSheet(main, preparationDelayMs = 60000)
        val detail = sheet.requireActivity()
        (sheet as DialogFragment).dismiss()
        ShadowLooper.idleMainLooper()
        assertNotNull(shadowOf(detail.getSystemService(AudioManager::class.java)).lastAbandonedAudioFocusListener)
    }

    /** Opens the POD_STORIES_1 episode's page and its player sheet; the episode's file takes preparationDelayMs to prepare. */
    private fun openSheet(main: MainActivity, preparationDelayMs: Int): PodcastPlayerSheet {
        val detail = Robolectric.buildActivity(TorreLixDetailActivity::class.java,
            TorreLixDetailActivity.createIntent(main, "POD_STORIES_1", WatchType.PodcastEpisode)).setup().get()
        waitUntil { detail.viewModel.viewData.item.get() is PodcastEpisode }
        // The sheet's MediaPlayer gets the episode's file; Robolectric's player is told its length in place of real audio.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.backend.example/pod-stories-1.mp3"), ShadowMediaPlayer.MediaInfo(540000, preparationDelayMs))
        detail.showPodcastPlayer()
        ShadowLooper.idleMainLooper()
        return detail.supportFragmentManager.fragments.filterIsInstance<PodcastPlayerSheet>().single()
    }
}

/**
 * Serves the backend stand-in where the app's ApiClient points: ApiClient builds its services once
 * per sandbox, on the base URL set then, so a later test serves on that port again.
 */
