/*
 * A single callback for MainActivity whose behaviour is fixed by mode at construction. The
 * argument is cast to the type that mode expects: mode 0 takes a MainNavItem and switches tabs,
 * and mode 1 takes Insets and re-applies the top offset to the selected tab. Mode 2 takes a
 * version number and may ask to update, and any other mode takes a badge count. An argument of the
 * wrong type throws ClassCastException. Tab fragments are kept in the view model's cache, so later
 * switches to a tab reuse the same instance.
 */
package app.main

import android.util.TypedValue
import androidx.fragment.app.FragmentTransaction
import app.dao.TaggedHolder
import app.settings.AppPreferences
import app.dravaza.DravaZaFragment
import app.state.WatchFragment
import app.podcast.PodcastFragment
import nl.renrivik.R
import androidx.core.graphics.Insets
import dialog.showConfirmDialog
import nl.renrivik.ui.main.MainActivity
import appcommon.LocaleUtils
import kotlin.reflect.full.createInstance

class MainActionLambda(
    private val presenter: MainActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(mode) {
            0 -> (p1 as MainNavItem).also { item ->
                var fragment = presenter.viewModel.cache[item]
                // On first use the fragment is built by reflection, which needs a constructor
                // callable without arguments. Only the three known fragment types are given the
                // activity as presenter.
                if(fragment == null) {
                    fragment = item.fragmentClass.createInstance() as BaseZappFragment<*, *, *>
                    when(fragment) {
                        is DravaZaFragment -> fragment.presenter = presenter
                        is WatchFragment -> fragment.presenter = presenter
                        is PodcastFragment -> fragment.presenter = presenter
                    }
                    presenter.viewModel.cache[item] = fragment
                }
                // Clear the back stack before switching tabs
                val fragmentManager = presenter.supportFragmentManager
                // The count is read once, so one pop is requested per entry present now. An
                // IllegalStateException is printed and the loop moves on to the remaining entries.
                repeat(fragmentManager.backStackEntryCount) {
                    try {
                        fragmentManager.popBackStack()
                    } catch(e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                val transaction = presenter.supportFragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                // The fragment's class name becomes its tag in the container.
                transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.name)
                try {
                    // A failed commit is logged, not rethrown, so the title below is still
                    // updated.
                    transaction.commit()
                } catch(e: Exception) {
                    TaggedHolder.logError(e)
                }
                presenter.viewModel.viewData.title.f(presenter.getString(item.titleRes))
                // getAndSet returns the old value and leaves the flag true. Progress is reset to 0
                // only when the flag was false, the same flag SearchScrollListener flips.
                if(!presenter.isFirstLaunch.getAndSet(true)) {
                    presenter.binding.motionLayout.progress = 0F
                }
            }
            1 -> (p1 as Insets).also {
                // The inset's top is kept on the activity in selectedTabIndex and read back just
                // below as the top inset.
                presenter.selectedTabIndex = it.top
                // Nothing happens if the selected tab has no cached fragment yet.
                presenter.viewModel.cache[presenter.viewModel.selectedTab.value]?.also { fragment ->
                    val topInset = presenter.selectedTabIndex
                    val typedValue = TypedValue()
                    // The action bar height comes from the theme attribute, or 0 if it does not
                    // resolve.
                    val actionBarHeight = if(LocaleUtils.getAppPreferences().theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                        TypedValue.complexToDimensionPixelSize(typedValue.data, LocaleUtils.getAppPreferences().resources.displayMetrics)
                    } else 0
                    val searchBottom = presenter.resources.getDimensionPixelSize(R.dimen.main_search_height) + topInset + actionBarHeight
                    // Offset is bottom padding + search height + top inset + action bar height.
                    // For example, 16 + 56 + 24 + 48 gives 144 px.
                    fragment.applyTopOffset(presenter.resources.getDimensionPixelSize(R.dimen.main_search_bottom_padding) + searchBottom)
                }
            }
            else -> (p1 as Int?).also {
                when(mode) {
                    2 -> {
                        if(it != null) {
                            // Stored value defaults to 0, so any positive version prompts while
                            // nothing is stored.
                            val currentMajor = AppPreferences.preferences.getInt("nl.renrivik.prefs.APP_VERSION_UPDATE_ALERT", 0)
                            // The dialog appears only for a version strictly greater than the
                            // stored one. An equal or smaller value, or null, shows nothing.
                            if(it > currentMajor) {
                                showConfirmDialog(
                                    presenter,
                                    presenter.getString(R.string.app_update_title),
                                    presenter.getString(R.string.app_update_msg),
                                    presenter.getString(R.string.app_update_confirm),
                                    presenter.getString(R.string.app_update_cancel),
                                    appUpdateConfirmAction(it, presenter),
                                    appUpdateCancelAction(it)
                                )
                            }
                        }
                    }
                    else -> presenter.badgeDrawable?.apply {
                        // A null count throws here, and nothing runs if the activity has no badge
                        // drawable. The badge is visible only for counts above 0, so 0 hides it.
                        number = it!!
                        isVisible = it > 0
                    }
                }
            }
        }
    }
}
