package nl.renrivik.ui.torrelix.about

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.base.PlayerHost
import com.google.android.material.appbar.AppBarLayout
import content.NavigationEvent
import contentabout.WatchContentAboutViewModel
import app.databinding.ScrollToolbarBinding as ActivityWatchContentAboutBinding
import navigation.ActivityCompanion
import nl.renrivik.R
import tracking.ScreenType

class TorreLixAboutActivity : PlayerHost<ActivityWatchContentAboutBinding, WatchContentAboutViewModel>() {

    /*
     * Lifecycle routines
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // intialize Views with Bindings
        with(viewDataBinding) {
            viewData = getViewModel().viewData
            toolbar.setNavigationOnClickListener {finish()}
        }

        // request the content passed in the intent
        screenCompanion.getContentId(intent)?.let { contentId ->
            screenCompanion.getContentType(intent)?.let { contentType ->
                getViewModel().navigateEvent.post(NavigationEvent(contentId, 1, contentType))
            }
        }
        // The title from the intent is shown at once, before the requested content arrives.
        intent?.getStringExtra("content_title")?.let { title ->
            getViewModel().viewData.title.set(title)
        }

        with(viewDataBinding) {
            // This sets the same back-arrow listener again; finishing stays the only action.
            toolbar.setNavigationOnClickListener { finish() }
            // bind
            getViewModel().navigateEvent.observe(this@TorreLixAboutActivity) { navigationEvent: NavigationEvent ->
                handleOnClick(navigationEvent)
            }
            // On every scroll, the bar title shows only while the app bar is fully expanded
            // (offset 0) or has no behaviour; this assumes the recycler's parent is an
            // AppBarLayout inside a CoordinatorLayout, and the casts throw otherwise.
            recycler.viewTreeObserver.addOnScrollChangedListener {
                val appBarLayout = recycler.parent as AppBarLayout
                val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = layoutParams.behavior as AppBarLayout.Behavior?
                val headerVisible = behavior == null || behavior.topAndBottomOffset == 0
                getViewModel().setBarTitleVisibility(headerVisible)
            }
        }
    }

    /*
     * implementation
     */
    override fun getLayoutId(): Int = R.layout.activity_watch_content_about

    /**
     * A null screen type gives this screen no screen type of its own.
     */
    override fun getScreenType(): ScreenType? = null

    override fun getViewModelClass(): Class<WatchContentAboutViewModel> = WatchContentAboutViewModel::class.java

    companion object {
        @JvmField
        val screenCompanion = ActivityCompanion(13, 0)
    }
}
