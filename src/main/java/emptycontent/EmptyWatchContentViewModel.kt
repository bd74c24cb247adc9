/*
 * Holds the watch type as live data, which has no value until one is set.
 */
package emptycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.watch.WatchType

/**
 * The state of the detail screen's empty view: the type of the content that could not be shown.
 */
class EmptyWatchContentViewModel : ViewModel() {
    val currentType = MutableLiveData<WatchType>()
}
