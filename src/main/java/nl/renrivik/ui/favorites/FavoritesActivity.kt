package nl.renrivik.ui.favorites

import analytics.AnalyticsScreen
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.ui.base.PlayerHost
import app.databinding.ToolbarListBinding as ActivityFavoritesBinding
import favoritelist.FavoritesAdapter
import favorites.FavoritesItem
import app.catalog.FavoritesViewModel
import app.catalog.GridScrollListener
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappGridLayoutManager
import util.attachParallax

class FavoritesActivity : PlayerHost() {
    companion object

    private val adapter by lazy {
        FavoritesAdapter(this)
    }

    override fun getScreenType() = AnalyticsScreen.Favorites

    override fun getLayoutResId() = R.layout.activity_favorites
    override fun getViewModelClass() = FavoritesViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding<ActivityFavoritesBinding>().toolbar.setNavigationOnClickListener {
            finish()
        }

        val scrollListener = GridScrollListener()
        binding<ActivityFavoritesBinding>().recycler.addOnScrollListener(scrollListener)

        attachParallax(binding<ActivityFavoritesBinding>().recycler, binding<ActivityFavoritesBinding>().backgroundImage)

        binding<ActivityFavoritesBinding>().recycler.adapter = adapter

        (binding<ActivityFavoritesBinding>().recycler.layoutManager as? ZappGridLayoutManager?)?.setSpanCount(
            resources.getInteger(R.integer.num_grid_columns_favorites)
        )

        // Kept outside the observer so entries persist across emissions. The first emission for a
        // favorite id wins, and later versions of that id are ignored.
        val favoritesItemToFavoriteIds = hashMapOf<String, Long>()
        val favoritesItemToSegmentItems = arrayListOf<FavoritesItem>()
        val handler = Handler(Looper.getMainLooper())
        viewModel<FavoritesViewModel>().favorites.observe(this) {
            // Null entries are dropped; new ids are appended, so list order is the order of first
            // arrival.
            it.filterNotNull().forEach { item ->
                if (!favoritesItemToFavoriteIds.contains(item.favorite.id)) {
                    favoritesItemToFavoriteIds[item.favorite.id] = item.favorite.timestamp
                    favoritesItemToSegmentItems.add(item)
                }
            }

            // Deleted favorites are filtered on each emission but stay in the accumulated list,
            // which means a deleted id can never be re-added.
            val updatedItems = favoritesItemToSegmentItems.filterNot { it.favorite.isDeleted }

            // submitList is deferred to the next main-loop turn rather than called inside the
            // observer callback.
            handler.post {
                adapter.submitList(updatedItems)
            }
        }
    }
}
