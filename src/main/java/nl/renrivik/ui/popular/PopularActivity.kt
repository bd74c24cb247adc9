/*
 * Shows a toolbar screen with a grid list fed by the view model's repository LiveData, and reports
 * itself to analytics as the Top10 screen. The PlayerHost base gets its binding and viewModel from
 * getLayoutId and getViewModelClass, and onCreate wires navigation, grid columns, background and
 * scrolling before it starts observing. Each list that is emitted goes to a new LambdaDispatcher
 * built on this activity.
 */
package nl.renrivik.ui.popular

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.PlayerHost
import content.ContentViewModel as PopularViewModel
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappGridLayoutManager
import app.ui.popular.PopularAlertView as PopularAdapter
import app.ui.dispatch.LambdaDispatcher
import util.bindRecyclerBackground
import app.navigation.AnalyticsScreen
import app.databinding.ToolbarRecyclerBinding2 as PopularBinding
import app.catalog.GridScrollListener

class PopularActivity : PlayerHost<PopularBinding, PopularViewModel>() {

    override fun getViewModelClass(): Class<PopularViewModel>? =
        PopularViewModel::class.java

    override fun getLayoutId() = R.layout.activity_popular

    override fun getScreenView() = AnalyticsScreen.Top10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { finish() }

        // The column count is applied only when the layout's manager is a ZappGridLayoutManager;
        // with any other manager the as? cast yields null and the resource is never read.
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.layoutManager as? ZappGridLayoutManager)?.spanCount = resources.getInteger(R.integer.num_grid_columns_popular)

        binding.recyclerView.bindRecyclerBackground(binding.backgroundImage)
        binding.recyclerView.addOnScrollListener(GridScrollListener(0))

        // A new LambdaDispatcher is built for every emission, and the value is cast unchecked to
        // List<*>?, so a null emission is passed on as null.
        viewModel.repository.observe(this) { LambdaDispatcher(this, 24).submitItems(it as List<*>?) }
    }

    /**
     * Lazy, so the adapter is first created when onCreate assigns it, even though it is declared
     * below.
     */
    val adapter by lazy { PopularAdapter(this) }

    companion object {
        fun createIntent(context: Context) = Intent(context, PopularActivity::class.java)
    }
}
