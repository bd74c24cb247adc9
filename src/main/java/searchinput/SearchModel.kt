/*
 * Holds the search bar's observable state, which starts as an empty query that is not loading.
 */
package searchinput

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/** What a search bar shows: the query as typed, and whether results are being fetched. */
class SearchModel {
    val query = ObservableField("")
    val loading = ObservableBoolean(false)
}
