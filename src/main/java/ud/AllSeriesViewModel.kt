package ud

import androidx.lifecycle.LiveData
import app.sync.SeriesRepository
import app.sync.StatusResult
import app.ui.base.BaseViewModel

/**
 * The all-series screen: every stored series with its episodes, refreshed from the backend when
 * the screen opens.
 */
class AllSeriesViewModel : BaseViewModel() {
    /** The stored series, re-read whenever the series table changes. */
    val items: LiveData<*> = SeriesRepository.observeSeriesLimit(null)

    /** The state of the series list fetch that the screen starts. */
    val loadState: LiveData<StatusResult> = SeriesRepository.loadAsLiveData { SeriesRepository.refreshSeriesList() }
}
