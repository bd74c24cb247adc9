/*
 * Holds the about page's bound view data and a limiter; load hands the limiter a new loader built
 * from the given id and type.
 */
package contentabout

import app.page.PageViewModel
import app.ui.base.BaseViewModel
import app.watch.LiveDataLoader
import app.watch.WatchType
import network.DefaultLimiter

/**
 * The about page's state: the page that its layout binds, and the content it is about, loaded by
 * id and type.
 */
class WatchContentAboutViewModel : BaseViewModel() {
    @JvmField
    val viewData = PageViewModel()

    val content = DefaultLimiter()

    fun load(id: String, type: WatchType) {
        // Each load call adds another loader to the same limiter.
        content.track(LiveDataLoader(id, 0, type))
    }
}
