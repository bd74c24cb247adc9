package bus

import androidx.lifecycle.MutableLiveData
import mainscreen.NavigationEvent

/**
 * Process-wide events that screens post and the main screen observes.
 */
object EventBus {
    /** Content to open, from deep links and push messages. */
    val navigationEvents = MutableLiveData<NavigationEvent>()
}
