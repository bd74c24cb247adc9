/*
 * Shows all series in a toolbar grid and reports itself to analytics as the AllSeries screen.
 * PlayerHost builds the binding and viewModel from the layout and view model class given here.
 * onCreate wires navigation, grid columns and the background, then observes items and hands each
 * emission to a new LambdaDispatcher.
 */
package nl.renrivik.ui.series

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.PlayerHost
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappGridLayoutManager
import app.ui.dispatch.LambdaDispatcher
import util.bindRecyclerBackground
import app.navigation.AnalyticsScreen
import app.databinding.ToolbarRecyclerBinding
import ud.AllSeriesViewModel
import vd.AllSeriesAdapter

class AllSeriesActivity : PlayerHost<ToolbarRecyclerBinding, AllSeriesViewModel>() {

    override fun getViewModelClass(): Class<AllSeriesViewModel>? =
        AllSeriesViewModel::class.java

    override fun getLayoutId() = R.layout.activity_all_series

    override fun getScreenView() = AnalyticsScreen.AllSeries

    /**
     * Lazy, so it is first built when onCreate assigns it to the recycler.
     */
    val adapter by lazy { AllSeriesAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { finish() }

        // The column resource is applied only when the layout's manager is a
        // ZappGridLayoutManager; any other manager keeps its own span setup.
        binding.recycler.adapter = adapter
        (binding.recycler.layoutManager as? ZappGridLayoutManager)?.spanCount = resources.getInteger(R.integer.num_grid_columns_all_series)

        binding.recycler.bindRecyclerBackground(binding.backgroundImage)

        // Each emission is cast unchecked to List<*>? and passed on, so a null list reaches the
        // dispatcher unchanged.
        viewModel.items.observe(this) { LambdaDispatcher(this, 25).submitItems(it as List<*>?) }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, AllSeriesActivity::class.java)
    }
}
