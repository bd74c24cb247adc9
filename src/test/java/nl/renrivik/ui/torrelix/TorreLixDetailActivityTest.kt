package nl.renrivik.ui.torrelix

import app.settings.AppPreferences
import app.watch.WatchType
import backend.BackendServer
import network.ApiClient
import nl.renrivik.AppTestRunner
import nl.renrivik.StartApp
import nl.renrivik.room.Database
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import java.lang.reflect.Proxy
import java.net.URI
import java.util.concurrent.TimeUnit

/** J9: the detail page fetches its content from the backend and shows its title and description. */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class TorreLixDetailActivityTest {
    private val backend = BackendServer()

    @Before
    fun start() {
        serveBackend()
        AppPreferences.preferences.edit().putBoolean("nl.renrivik.prefs.WELCOME_SHOWN_2_0_0", true).commit()
        Thread { Database.get().clearAllTables() }.apply { start() }.join()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun anEpisodePageShowsItsTitleAndDescriptionFromTheBackend() {
        val texts = detailTexts("EP_ISLAND_1", WatchType.SeriesEpisode) { it.containsAll(listOf("De overtocht", "Het vlot is klaar.")) }
        assertTrue(texts.toString(), texts.containsAll(listOf("De overtocht", "Het vlot is klaar.")))
    }

    @Test
    fun aSeriesPageShowsItsTitleAndDescriptionFromTheBackend() {
        val expected = listOf("Het Eiland", "Vier vrienden bouwen een kamp op een eiland.")
        val texts = detailTexts("SER_ISLAND", WatchType.Series) { it.containsAll(expected) }
        assertTrue(texts.toString(), texts.containsAll(expected))
    }

    private fun detailTexts(id: String, type: WatchType, done: (List<String>) -> Boolean): List<String> {
        val intent = TorreLixDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id, type)
        val activity = Robolectric.buildActivity(TorreLixDetailActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (!done(texts) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            texts = StartApp.texts(activity.window.decorView)
        }
        println("== detail $id: $texts item=${activity.viewModel.viewData.item.get()} count=${activity.watchMoreAdapter.itemCount}")
        val rv = activity.binding.recycler
        println("== rv ${rv.width}x${rv.height} lm=${rv.layoutManager} children=${rv.childCount}")
        for (i in 0 until rv.childCount) { val c = rv.getChildAt(i); println("==  child $c ${c.width}x${c.height} vis=${c.visibility} all=${all(c)}") }
        return texts
    }

    private fun all(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf("${v.text}/${v.visibility}")
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun serveBackend() {
        System.setProperty(BASE_URL, backend.start(0))
        val handler = Proxy.getInvocationHandler(ApiClient.accountApi)
        val retrofit = handler.javaClass.declaredFields.first { it.type == Retrofit::class.java }
            .apply { isAccessible = true }.get(handler) as Retrofit
        if (retrofit.baseUrl().port != URI(System.getProperty(BASE_URL)).port) {
            backend.stop()
            System.setProperty(BASE_URL, backend.start(retrofit.baseUrl().port))
        }
    }

    private companion object {
        const val BASE_URL = "nl.renrivik.api.baseUrl"
    }
}
