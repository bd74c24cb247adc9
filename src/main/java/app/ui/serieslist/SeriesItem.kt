/*
 * A data class, so two tiles are equal only when their series, index and click action all are.
 */
package app.ui.serieslist

import adapter.delegates.ViewTypedItem
import app.database.relation.SeriesWithEpisodes
import app.functional.EventAction

/**
 * One series tile of the all-series grid: the series with its episodes, its place in the list and
 * what a click on it does. Each tile takes one column.
 */
data class SeriesItem(
    @JvmField val seriesWithEpisodes: SeriesWithEpisodes,
    @JvmField val index: Int,
    @JvmField val itemClickListener: EventAction
) : ViewTypedItem {
    /**
     * Gives only the series id, not the whole record.
     */
    override fun getItem(): Any = seriesWithEpisodes.series.id

    /**
     * Every tile reports view type 1, whatever its position.
     */
    override fun resolveViewType(position: Int): Int = 1
}
