/*
 * Supplies a base for bottom-sheet dialogs that builds the dialog, inflates a data-binding layout,
 * gets a view model and reports a page view on each resume. onCreateDialog changes window flags
 * and sheet state based on the two flags. onCreateView then builds the tracker, the binding and
 * the view model, in that order. onDestroyView releases the binding. Subclasses supply the layout
 * id, the view-model class and the screen used for tracking.
 */
package app.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsClient
import app.analytics.toAnalyticsClient
import tracking.EventType
import app.presenter.ContentPresenter
import app.navigation.AnalyticsScreen
import tag.events.PageEventDispatcher as TagAnalyticsClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.telmelia.tag.sdk.model.PageEvent

abstract class BaseBottomSheetFragment<CB, VM : BaseViewModel, DB : ViewDataBinding> : BottomSheetDialogFragment() {
    var pageTracker: AnalyticsClient? = null
    lateinit var binding: DB
    lateinit var viewModel: VM
    /**
     * Both flags are fixed at true and cannot be overridden, so onCreateDialog always expands the
     * sheet and never takes the non-modal branch.
     */
    val isModal: Boolean = true
    val isExpanded: Boolean = true

    abstract fun getLayoutId(): Int
    abstract fun getViewModelClass(): Class<VM>
    abstract fun getPageInfo(): AnalyticsScreen?

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fragment = super.onCreateDialog(savedInstanceState)
        if(!isModal) {
            // FLAG_NOT_TOUCH_MODAL lets touches outside the sheet reach the windows behind it, and
            // clearing FLAG_DIM_BEHIND leaves the background undimmed.
            fragment.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            fragment.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        if(isExpanded) {
            (fragment as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
            // collapsed height.
            fragment.behavior.skipCollapsed = true
        }
        return fragment
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The tracker stays null when there is no screen or no screen value, and then onResume
        // sends nothing.
        pageTracker = getPageInfo()?.value?.toAnalyticsClient()
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
        // returned while the fragment lives.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    override fun onResume() {
        super.onResume()
        pageTracker?.let {
            // The cast throws if the tracker is not a TagAnalyticsClient.
            val client = it as TagAnalyticsClient
            client.eventDispatcher.sendEvent(EventType.PAGE_VIEW, PageEvent(client.pageContext))
        }
    }
}
