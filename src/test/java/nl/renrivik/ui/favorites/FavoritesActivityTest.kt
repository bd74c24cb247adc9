/*
 * Adds and removes bookmarks through BookmarkRepository and watches the effects: the main screen's
 * badge count, the favourites list's titles, and the detail page's follow button turning the
 * favourite on. The effects arrive later, so every check polls with waitUntil or waitFor instead
 * of reading once.
 */
package nl.renrivik.ui.favorites

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.model.ContentType
import app.repository.BookmarkRepository
import app.sync.FavoriteRepository
import app.watch.WatchType
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.R
import nl.renrivik.StartApp
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import nl.renrivik.waitFor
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
import java.time.Duration

/**
 * The detail page's follow button saves a favourite; favourites added and removed are counted in
 * the main screen's badge and listed by title.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class FavoritesActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun toggleAndBadge() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(main.badgeDrawable == null)
        // Idles for 200 ms so the badge's first count has settled before it is taken as the
        // baseline; later counts are checked relative to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val before = main.badgeDrawable!!.number

        BookmarkRepository.add("SER_ISLAND", ContentType.Series)
        BookmarkRepository.add("POD_STORIES", ContentType.Podcast)
        // Two adds raise the count by two, for example from 0 to 2.
        waitUntil { main.badgeDrawable!!.number == before + 2 }
        assertTrue(main.badgeDrawable!!.isVisible)

        BookmarkRepository.remove("SER_ISLAND")
        waitUntil { main.badgeDrawable!!.number == before + 1 }
        BookmarkRepository.remove("POD_STORIES")
        waitUntil { main.badgeDrawable!!.number == before }
        // Once the count is back at the baseline, the badge must be hidden exactly when that
        // baseline was 0.
        assertEquals(before == 0, !main.badgeDrawable!!.isVisible)
    }

    @Test
    fun listShowsTheFavouritesTitles() {
        // The start stores the podcasts; the series, never visited here, only the list fetches.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        BookmarkRepository.add("SER_ISLAND", ContentType.Series)
        BookmarkRepository.add("POD_STORIES", ContentType.Podcast)
        val list = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        // A lambda, so each call reads the current view tree.
        val texts = { StartApp.texts(list.window.decorView) }
        // A podcast's row shows its newest episode above the podcast's title.
        waitUntil { texts().containsAll(listOf("Het Eiland", "Het verdwaalde schaap", "Slaapverhalen")) }

        BookmarkRepository.remove("SER_ISLAND")
        // Both conditions at once: the series title is gone while the podcast's row remains.
        waitUntil { "Het Eiland" !in texts() && "Slaapverhalen" in texts() }
    }

    @Test
    fun theDetailPagesFollowButtonSavesTheFavourite() {
        val app = RuntimeEnvironment.getApplication()
        val intent = TorreLixDetailActivity.createIntent(app, "SER_ISLAND", WatchType.Series)
        val detail = Robolectric.buildActivity(TorreLixDetailActivity::class.java, intent).setup().get()
        // The follow button is found by its inactive label.
        val follow = waitFor { StartApp.find(detail.window.decorView) { it is TextView && it.text == app.getString(R.string.bookmark_inactive) } }
        // The label may not take clicks itself, so the walk goes up through its parents to the
        // first view with a click listener; first() fails the test if none has one.
        generateSequence(follow) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val isFavorite = FavoriteRepository.observeIsFavorite("SER_ISLAND")
        // The empty observer keeps the LiveData active so that its value updates.
        isFavorite.observeForever {}
        waitUntil { isFavorite.value == true }
        // After saving, the label switches to the active string.
        waitFor { StartApp.find(detail.window.decorView) { it is TextView && it.text == app.getString(R.string.bookmark_active) } }
    }
}
