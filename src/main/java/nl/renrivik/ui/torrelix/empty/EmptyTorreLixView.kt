/*
 * Holds a recycler whose padding follows its background image and which a HeroGridAdapter fills.
 * The first attach fetches that activity's EmptyWatchContentViewModel and resubmits the adapter's
 * list whenever the current type changes. Every attach, first or repeated, then shows the root
 * layout.
 */
package nl.renrivik.ui.torrelix.empty

import app.menu.HeroGridAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.base.PlayerHost
import app.databinding.RecyclerBinding2 as ViewEmptyWatchContentBinding
import emptycontent.EmptyWatchContentViewModel
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import viewutils.setBackgroundImageSyncPadding
import viewutils.show

class EmptyTorreLixView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    // viewDataBinding
    private val binding: ViewEmptyWatchContentBinding = ViewEmptyWatchContentBinding.inflate(LayoutInflater.from(context), this, true)

    var activity: PlayerHost<*, *>? = null

    // Fields
    private var adapter: HeroGridAdapter? = null
    private var viewModel: EmptyWatchContentViewModel? = null

    init {
        adapter = HeroGridAdapter(context, 4)
        binding.let {
            it.recycler.adapter = adapter
            val recycler = it.recycler
            val backgroundImage = it.backgroundImage
            recycler.setBackgroundImageSyncPadding(backgroundImage)
        }
    }

    fun attachActivity(activity: TorreLixDetailActivity) {
        // Only the first call stores the activity and registers the observer; later calls, even
        // with another activity, skip this block and just show the view.
        if (this.activity == null) {
            this.activity = activity
            viewModel = ViewModelProvider(activity).get(EmptyWatchContentViewModel::class.java).also {
                it.currentType.observe(activity, Observer {
                    adapter?.submitList(SingleTypeList(it))
                    // Also forces the first item to rebind after the new list is submitted.
                    adapter?.notifyItemChanged(0)
                })
            }
        }
        binding.rootLayout.show(true)
    }

    /** Shows the empty view on [activity]'s screen. */
    fun show(activity: TorreLixDetailActivity) = attachActivity(activity)

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
