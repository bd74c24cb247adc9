/*
 * Shows a grid of films under a toolbar and opens a film's detail page from onFilmClicked.
 * onCreate wires the toolbar view model, the back action, the adapter and the span count. It also
 * hides the keyboard as soon as the user drags the list. The films are observed only inside a post
 * on the root view, so the subscription starts after layout has run and the builder gets the
 * measured width.
 */
package nl.renrivik.ui.film

import app.navigation.AnalyticsScreen
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.broadcast.Film
import app.watch.WatchType
import app.zapp.film.FilmItemsBuilder
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import app.ui.base.PlayerHost
import app.databinding.ToolbarListBinding2 as ActivityZappBiosBinding
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappGridLayoutManager
import util.hideKeyboard
import valnorex.ValnoRexViewModel
import zappbioslist.ValnoRexAdapter

class ValnoRexActivity : PlayerHost<ActivityZappBiosBinding, ValnoRexViewModel>() {
    companion object {
        fun createIntent(context: Context) = Intent(context, ValnoRexActivity::class.java)
    }

    val adapter by lazy { ValnoRexAdapter(this) }

    override fun getScreenType() = AnalyticsScreen.Valnorex

    override fun getLayoutResId() = R.layout.activity_zapp_bios
    override fun getViewModelClass() = ValnoRexViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding<ActivityZappBiosBinding>().toolbarViewModel = viewModel<ValnoRexViewModel>().toolbarViewModel
        binding<ActivityZappBiosBinding>().toolbar.setNavigationOnClickListener {
            finish()
        }

        binding<ActivityZappBiosBinding>().recyclerView.adapter = adapter
        (binding<ActivityZappBiosBinding>().recyclerView.layoutManager as? ZappGridLayoutManager?)?.setSpanCount(
            resources.getInteger(R.integer.num_grid_columns_valnorex)
        )

        // Only the start of a drag hides the keyboard. Settling and idle states leave it as it is.
        binding<ActivityZappBiosBinding>().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard(this@ValnoRexActivity)
                }
            }
        })

        // Once the grid is laid out, the film items are built for its width on every change.
        binding<ActivityZappBiosBinding>().root.post {
            // The width is read once when the post runs, and the single builder keeps that value
            // for every emission of films.
            viewModel<ValnoRexViewModel>().films.observe(this, Observer(FilmItemsBuilder(binding<ActivityZappBiosBinding>().root.width, this)))
        }
    }

    /** Opens the film's detail page. */
    fun onFilmClicked(film: Film) {
        // Every film opens with WatchType.Film, whatever else the film object holds.
        startActivity(TorreLixDetailActivity.createIntent(this, film.id, WatchType.Film))
    }
}
