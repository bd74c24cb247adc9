/*
 * Robolectric tests of the content detail screen, run with a BackendRule in place. Every page is
 * opened through detail(), which builds the intent with the screen's own createIntent and runs the
 * activity through setup(). Content arrives after that, so each test polls with waitUntil until
 * the views or the view model show it. Pages that read stored data are primed first, under
 * runBlocking, by calling their list's repository before the page is built.
 */
package nl.renrivik.ui.torrelix

import app.broadcast.WatchHistory
import app.sync.BroadcastRepository
import app.sync.LiveBroadcastRepository
import app.sync.PodcastRepository
import app.sync.PopularProgramRepository
import app.sync.WatchHistoryQueries
import app.watch.WatchType
import kotlinx.coroutines.runBlocking
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.R
import nl.renrivik.StartApp
import nl.renrivik.ui.torrelix.about.TorreLixAboutActivity
import nl.renrivik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The detail page fetches its content from the backend and shows its title and description. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class TorreLixDetailActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun aSeriesPageListsItsEpisodesFromTheBackend() {
        val activity = detail("SER_ISLAND", WatchType.Series)
        val titles = listOf("De overtocht", "Storm")
        val recycler = activity.binding.recycler
        // RecyclerView creates views only for rows in its laid-out range, so each poll scrolls to
        // the last row before the texts are read. The itemCount check keeps scrollToPosition from
        // being handed -1 while the list is still empty.
        waitUntil {
            // The episodes are the list's last rows.
            if (activity.watchMoreAdapter.itemCount > 0) recycler.scrollToPosition(activity.watchMoreAdapter.itemCount - 1)
            StartApp.texts(recycler).containsAll(titles)
        }
    }

    @Test
    fun eachContentTypeShowsItsTitleAndDescriptionFromTheBackend() {
        // A series', an episode's and a film's page fetch their content; the others read what their list stored first (the
        // Podcasts tab, the Watch tab's live row, the home wall, the Discover tab's popular row),
        // and an episode of a podcast what the podcast's page stored; the episode's page is
        // headed by its podcast's title, above the episode's description.
        val pages = listOf<Pair<suspend () -> Unit, Triple<String, WatchType, List<String>>>>(
            suspend {} to Triple("SER_ISLAND", WatchType.Series, listOf("Het Eiland", "Vier vrienden bouwen een kamp op een eiland.")),
            suspend {} to Triple("EP_ISLAND_1", WatchType.SeriesEpisode, listOf("De overtocht", "Het vlot is klaar.")),
            suspend {} to Triple("FILM_OWL", WatchType.Film, listOf("De Uil van Zeven Bossen", "Een uil zoekt haar weg terug.")),
            suspend { PodcastRepository.loadPodcasts() } to Triple("POD_STORIES", WatchType.Podcast, listOf("Slaapverhalen", "Een verhaal voor het slapengaan.")),
            suspend {} to Triple("POD_STORIES_1", WatchType.PodcastEpisode, listOf("Slaapverhalen", "Over een wakkere maan.")),
            // The afternoon item runs until midnight UTC, so its page never moves on to another.
            suspend { LiveBroadcastRepository.fetchLiveBroadcasts() } to Triple("LIVE_AFTERNOON", WatchType.Live, listOf("Het Eiland live", "Middagprogramma.")),
            suspend { BroadcastRepository.loadPage(1) } to Triple("wall-1", WatchType.Broadcast, listOf("Storm", "Het kamp waait weg.")),
            suspend { PopularProgramRepository.refreshPopularPrograms() } to Triple("EP_KITCHEN_1", WatchType.PopularProgram, listOf("Pannenkoeken", "Omdraaien zonder te knoeien.")),
        )
        // Pages run in list order, and each priming step finishes before its page is built. The
        // podcast episode's empty step depends on that order: the podcast page opened just before
        // it stores what the episode's page reads.
        for ((listed, page) in pages) {
            runBlocking { listed() }
            // detailTexts polls until both expected strings are on screen. The assert repeats the
            // check, with the content type and the texts seen as its message.
            val texts = detailTexts(page.first, page.second) { it.containsAll(page.third) }
            assertTrue("${page.second}: $texts", texts.containsAll(page.third))
        }
    }

    @Test
    fun aVideoPageShowsItsTryAgainPlayButtonAndAPodcastEpisodePageItsAudioPlayButton() {
        // Playing a video stops at Player.create here: the player SDK's core is not in this build, and the
        // manifest holds no player licence key.
        val video = detail("EP_ISLAND_1", WatchType.SeriesEpisode)
        // The stream cannot start here, so the test waits for the view model's try-again flag
        // before it checks the play image.
        waitUntil { video.viewModel.viewData.showTryAgainStream.get() }
        // isShown is true only when the view and all its ancestors are visible and the view is
        // attached to a window.
        assertTrue(video.binding.ctaImage.isShown)
        // The button that opens the audio player.
        runBlocking { PodcastRepository.loadPodcasts(); PodcastRepository.loadEpisodes("POD_STORIES") }
        val audio = detail("POD_STORIES_1", WatchType.PodcastEpisode)
        waitUntil { audio.viewModel.viewData.item.get() != null }
        assertTrue(audio.binding.audioPlayButton.isShown)
    }

    @Test
    fun savedProgressOfAnEpisodeIsWrittenToTheWatchHistory() {
        val activity = detail("EP_ISLAND_1", WatchType.SeriesEpisode)
        waitUntil { activity.viewModel.viewData.item.get() != null }
        val history = WatchHistoryQueries.watchHistoryById("EP_ISLAND_1")
        // A LiveData that nobody observes is inactive and may never be filled, so an empty
        // observer keeps it active until value is read.
        history.observeForever {}
        // The second argument, 60 000 ms, is what comes back as currentPosition.
        activity.viewModel.saveProgress(1_500_000L, 60_000L)
        waitUntil { history.value != null }
        val row = history.value as WatchHistory?
        assertEquals(60_000L, row?.currentPosition)
        assertEquals(WatchType.SeriesEpisode, row?.contentType)
        assertFalse(row!!.completed)
    }

    @Test
    fun aPodcastEpisodePageShowsThePartListenedTo() {
        runBlocking { PodcastRepository.loadPodcasts(); PodcastRepository.loadEpisodes("POD_STORIES") }
        val activity = detail("POD_STORIES_1", WatchType.PodcastEpisode)
        waitUntil { activity.viewModel.viewData.item.get() != null }
        // 300 s of the episode's 540 s were listened to.
        activity.viewModel.saveProgress(null, 300_000L)
        val bar = activity.binding.progressBar
        // The view's layout width must reach the listened share of the bar's width. 300 000 / 540
        // 000 ≈ 0.556, so a bar 900 px wide gives 500 px. The float literal keeps the division
        // from truncating to 0.
        waitUntil { bar.findViewById<android.view.View>(R.id.progressBar)!!.layoutParams.width == (300_000f / 540_000 * bar.width).toInt() }
    }

    @Test
    fun theAboutRowOpensTheAboutPageOfTheSeriesOrPodcast() {
        runBlocking { PodcastRepository.loadPodcasts() }
        val pages = listOf(
            Triple("SER_ISLAND", WatchType.Series, listOf("Over dit programma", "Het Eiland", "Vier vrienden bouwen een kamp op een eiland.")),
            Triple("POD_STORIES", WatchType.Podcast, listOf("Over deze podcast", "Slaapverhalen", "Een verhaal voor het slapengaan.")),
        )
        for ((id, type, texts) in pages) {
            val activity = detail(id, type)
            waitUntil {
                // The about row is the list's third row, below the highlight of the content.
                if (activity.watchMoreAdapter.itemCount >= 3) activity.binding.recycler.scrollToPosition(2)
                StartApp.texts(activity.window.decorView).contains(texts[0])
            }
            val about = StartApp.find(activity.window.decorView) { it is android.widget.TextView && it.text == texts[0] }!!
            // The label itself may have no click listener, so the search walks up its parents to
            // the first view that has one; first throws if none does.
            generateSequence(about) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
            // Robolectric records the intent instead of starting the activity, so the about page
            // is built from that intent by hand below.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(TorreLixAboutActivity::class.java.name, intent.component?.className)
            val page = Robolectric.buildActivity(TorreLixAboutActivity::class.java, intent).setup().get()
            waitUntil { StartApp.texts(page.window.decorView).contains(texts[2]) }
            assertTrue(StartApp.texts(page.window.decorView).toString(), StartApp.texts(page.window.decorView).containsAll(texts.drop(1)))
        }
    }

    private fun detail(id: String, type: WatchType): TorreLixDetailActivity {
        // Started as the app starts it: the screen's companion builds the intent.
        val intent = TorreLixDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id, type)
        // setup() drives create, start, postCreate, resume and visible, so the activity is on
        // screen but its content may still be loading; callers wait for it.
        return Robolectric.buildActivity(TorreLixDetailActivity::class.java, intent).setup().get()
    }

    private fun detailTexts(id: String, type: WatchType, done: (List<String>) -> Boolean): List<String> {
        val activity = detail(id, type)
        waitUntil { done(StartApp.texts(activity.window.decorView)) }
        return StartApp.texts(activity.window.decorView)
    }
}
