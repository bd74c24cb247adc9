/*
 * Supplies a base for plain fragments that inflates a data-binding layout, builds an optional page
 * tracker from the subclass's screen and sends a page-view event on every resume. It can also open
 * a detail activity for a broadcast item. onCreateView stays open so that BaseViewModelFragment
 * can add view-model setup, and onDestroyView releases the binding.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsClient
import app.analytics.toAnalyticsClient
import app.broadcast.BroadcastItem
import tracking.EventType
import app.presenter.ContentPresenter
import app.navigation.AnalyticsScreen
import tag.events.PageEventDispatcher as TagAnalyticsClient
import app.watch.WatchTypeResolver
import nl.telmelia.tag.sdk.model.PageEvent
import nl.renrivik.ui.torrelix.TorreLixDetailActivity

abstract class BaseFragment<CB, DB : ViewDataBinding> : Fragment() {
    var pageTracker: AnalyticsClient? = null
    var presenter: ContentPresenter? = null
    abstract fun getLayoutId(): Int
    abstract fun getPageInfo(): AnalyticsScreen?

    fun openContentDetail(item: BroadcastItem) {
        // If the resolver returns null for the item, no activity is started.
        val watchType = WatchTypeResolver.resolveType(item)
        watchType?.let {
            startActivity(
                TorreLixDetailActivity.createIntent(requireContext(), item.id, watchType)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        pageTracker = getPageInfo()?.value?.toAnalyticsClient()
        // Any override of onCreateView must assign binding, because onDestroyView unbinds it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    lateinit var binding: DB

    final override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    override fun onResume() {
        super.onResume()
        pageTracker?.let {
            val client = it as TagAnalyticsClient
            client.eventDispatcher.sendEvent(EventType.PAGE_VIEW, PageEvent(client.pageContext))
        }
    }
}
