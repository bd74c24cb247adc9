package nl.renrivik.ui.popular

import android.os.Bundle
import app.ui.base.PlayerHost
import nd.PopularViewModel
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappGridLayoutManager
import od.PopularAdapter
import p8.bindRecyclerBackground
import sb.AnalyticsScreen
import app.databinding.PopularBinding
import app.catalog.GridScrollListener

class PopularActivity : PlayerHost<PopularBinding, PopularViewModel>() {

    override fun getViewModelClass(): Class<PopularViewModel>? =
        PopularViewModel::class.java

    override fun getLayoutId() = R.layout.activity_popular

    override fun getScreenView() = AnalyticsScreen.Top10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.recycler.adapter = adapter
        (binding.recycler.layoutManager as? ZappGridLayoutManager)?.spanCount = resources.getInteger(R.integer.num_grid_columns_popular)

        binding.recycler.bindRecyclerBackground(binding.backgroundImage)
        binding.recycler.addOnScrollListener(GridScrollListener())

        viewModel.items.observe(this) { adapter.submitItems(it) }
    }

    private val adapter by lazy { PopularAdapter(this) }

    companion object
}
