package nl.renrivik.ui.favorites

import app.navigation.AnalyticsScreen
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.ui.base.PlayerHost
import app.databinding.ToolbarListBinding as ActivityFavoritesBinding
import favoritelist.FavoritesAdapter
import favorites.FavoritesItem
import androidx.lifecycle.LiveData
import app.broadcast.Favorite
import app.broadcast.ImageContent
import app.database.relation.PodcastWithEpisodes
import app.lambda2.ComputeLambda
import app.model.ContentType
import app.watch.WatchTypeResolver
import navigation.ActivityCompanion
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import app.catalog.FavoritesViewModel
import app.catalog.GridScrollListener
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappGridLayoutManager
import util.attachParallax

class FavoritesActivity : PlayerHost<ActivityFavoritesBinding, FavoritesViewModel>() {
    companion object : ActivityCompanion(5, 0)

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

        val scrollListener = GridScrollListener(0)
        binding<ActivityFavoritesBinding>().recycler.addOnScrollListener(scrollListener)

        attachParallax(binding<ActivityFavoritesBinding>().recycler, binding<ActivityFavoritesBinding>().backgroundImage)

        binding<ActivityFavoritesBinding>().recycler.adapter = adapter

        (binding<ActivityFavoritesBinding>().recycler.layoutManager as? ZappGridLayoutManager?)?.setSpanCount(
            resources.getInteger(R.integer.num_grid_columns_favorites)
        )

        // Kept outside the observer so entries persist across emissions. The first emission for a
        // favorite id wins, and its content is loaded once, by the favorite's type; a series is
        // fetched from the backend first, as only a visited one is stored.
        val favoritesItemToFavoriteIds = hashMapOf<String, FavoritesItem>()
        val favoritesItemToSegmentItems = arrayListOf<FavoritesItem>()
        var currentIds = emptySet<String>()
        val handler = Handler(Looper.getMainLooper())
        // submitList is deferred to the next main-loop turn rather than called inside an observer
        // callback. Removed favorites are filtered out, so list order is the order of first
        // arrival.
        val submit = {
            val updatedItems = favoritesItemToSegmentItems.filter { it.favorite.mid in currentIds }
            handler.post {
                adapter.submitFavorites(updatedItems)
            }
        }
        viewModel<FavoritesViewModel>().favorites.observe(this) {
            // Null entries are dropped; new ids are appended.
            val favorites = (it as List<*>).filterIsInstance<Favorite>()
            currentIds = favorites.map { favorite -> favorite.mid }.toSet()
            favorites.forEach { favorite ->
                if (!favoritesItemToFavoriteIds.contains(favorite.mid)) {
                    val item = FavoritesItem(favorite)
                    favoritesItemToFavoriteIds[favorite.mid] = item
                    favoritesItemToSegmentItems.add(item)
                    if (favorite.type == ContentType.Series) ComputeLambda<Any?>(favorite, 16).invoke()
                    ((favorite.type.loadFunc as (Any?) -> Any?).invoke(favorite.mid) as LiveData<*>).observe(this) { content ->
                        item.content = content as? ImageContent
                        submit()
                    }
                }
            }
            submit()
        }
    }

    fun onFavoriteVideoClicked(item: ImageContent) = openDetail(item)

    fun onFavoritePodcastClicked(item: PodcastWithEpisodes) = openDetail(item)

    private fun openDetail(item: ImageContent) {
        // Items with no resolvable watch type open nothing.
        val watchType = WatchTypeResolver.resolveType(item) ?: return
        startActivity(TorreLixDetailActivity.createIntent(this, item.id, watchType))
    }
}
