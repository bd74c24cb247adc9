/*
 * Click action for series tiles: it starts the detail activity for the clicked series.
 */
package app.ui.navigation

import app.database.relation.SeriesWithEpisodes
import app.functional.EventAction
import app.watch.WatchType
import nl.renrivik.ui.series.AllSeriesActivity
import nl.renrivik.ui.torrelix.TorreLixDetailActivity

/** A click on a series tile of the all-series grid: opens the series' detail page. */
class ContentNavigatorUtils(private val activity: AllSeriesActivity) : EventAction {
    override fun invoke(p0: Any?): Any {
        // Any argument other than a SeriesWithEpisodes fails this cast.
        val series = (p0 as SeriesWithEpisodes).series
        activity.startActivity(TorreLixDetailActivity.createIntent(activity, series.id, WatchType.Series))
        // EventAction returns Any, so Unit stands in for no result.
        return Unit
    }
}
