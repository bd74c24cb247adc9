/*
 * Base fragment for the main tabs, adding shared behaviour on top of BaseViewModelFragment. It
 * provides a scroll listener that drives the search bar, a top offset pushed in by the activity
 * that moves the swipe-refresh spinner, and an error snackbar. applyTopOffset always records the
 * offset in lastOffset. It only moves a spinner when a subclass overrides getSwipeRefreshLayout to
 * return one.
 */
package app.main

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import network.ApiError
import network.ErrorType
import app.ui.alert.AlertSnackbar
import app.ui.base.BaseViewModel
import app.ui.base.BaseViewModelFragment
import app.presenter.ContentPresenter as Controller
import util.dpToPx
import appcommon.LocaleUtils
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappSwipeRefreshLayout

abstract class BaseZappFragment<CB, VM : BaseViewModel, DB : ViewDataBinding> : BaseViewModelFragment<CB, VM, DB>() {

    /**
     * Last offset given to applyTopOffset, and 0 until the first call.
     */
    var lastOffset = 0

    /** The view's binding, under the name the home tab reads it. */
    val safeBinding: DB
        get() = binding

    /**
     * The search height dimension is the scroll offset beyond which the listener collapses the
     * search bar.
     */
    fun addSearchScrollListener(view: RecyclerView) {
        view.addOnScrollListener(
            SearchScrollListener(
                scrollThreshold = resources.getDimensionPixelSize(R.dimen.main_search_height),
                fragment = this
            )
        )
    }

    open fun applyTopOffset(offset: Int) {
        lastOffset = offset
        // Get the icon size for swipe refresh offset
        getSwipeRefreshLayout()?.apply {
            // Puts the spinner half its diameter and the bottom padding above the offset. For
            // example, offset 300, diameter 40 and padding 16 give a start of 264, and the end
            // sits 64dp lower.
            val start = offset - (0.5 * progressCircleDiameter).toInt() - this@BaseZappFragment.resources.getDimensionPixelSize(R.dimen.main_search_bottom_padding)
            setProgressViewOffset(
                true,
                start,
                start + dpToPx(64)
            )
        }
    }

    /**
     * With the default null, applyTopOffset only stores the offset.
     */
    open fun getSwipeRefreshLayout(): ZappSwipeRefreshLayout? =
        null

    fun showErrorSnackbar(rootView: CoordinatorLayout, error: ApiError?) {
        // Only a connection error gets the no-internet text. Any other error type, or a null
        // error, gets the generic fetch-failed text.
        val message = if(error?.type == ErrorType.ConnectionError) {
            LocaleUtils.getAppPreferences().getString(R.string.error_no_internet)
        } else {
            LocaleUtils.getAppPreferences().getString(R.string.error_fetching_failed)
        }
        AlertSnackbar.show(
            rootView,
            message,
            ContextCompat.getColor(requireActivity(), R.color.orange),
            R.drawable.ic_warning,
            4000,
            true
        )
    }
}
