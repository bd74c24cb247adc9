/*
 * Shows the about page of the content named in the launch intent. The layout is bound to the view
 * model's view data, and the content is loaded only when the intent yields both an id and a type.
 * An optional title extra goes into the view data, and the loaded content is observed with a
 * StateObserver.
 */
package nl.renrivik.ui.torrelix.about

import android.os.Bundle
import app.podcast.StateObserver
import app.ui.base.PlayerHost
import contentabout.WatchContentAboutViewModel
import app.databinding.ScrollToolbarBinding as ActivityWatchContentAboutBinding
import navigation.ActivityCompanion
import nl.renrivik.R
import app.navigation.AnalyticsScreen

class TorreLixAboutActivity : PlayerHost<ActivityWatchContentAboutBinding, WatchContentAboutViewModel>() {

    /*
     * Lifecycle routines
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // intialize Views with Bindings
        binding.viewModel = viewModel.viewData
        binding.invalidateAll()
        binding.toolbar.setNavigationOnClickListener {finish()}

        // request the content passed in the intent
        getId(intent)?.let { contentId ->
            getType(intent)?.let { contentType ->
                viewModel.load(contentId, contentType)
            }
        }
        // Kept apart from the load, so a passed title shows even when no id or type is found;
        // without the extra, the title is left as it is.
        intent?.getStringExtra("content_title")?.let { title ->
            viewModel.viewData.title.set(title)
        }
        viewModel.content.observe(this, StateObserver(this, 1))
    }

    /*
     * implementation
     */
    override fun getLayoutId(): Int = R.layout.activity_watch_content_about

    override fun getScreenType(): AnalyticsScreen? = null

    override fun getViewModelClass(): Class<WatchContentAboutViewModel> = WatchContentAboutViewModel::class.java

    companion object : ActivityCompanion(13, 0) {
        @JvmField
        val screenCompanion = ActivityCompanion(13, 0)
    }
}
