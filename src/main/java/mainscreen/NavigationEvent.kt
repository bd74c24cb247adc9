/*
 * Carries a navigation request, and lets MainViewModel refresh the request's target through
 * contentRefreshLambda.
 */
package mainscreen

import androidx.lifecycle.viewModelScope
import app.content2.ContentRef
import app.main.MainViewModel
import app.main.contentRefreshLambda
import kotlinx.coroutines.launch

/**
 * A request to open [target]; [source] is what sent it, null for deep links and push messages.
 */
data class NavigationEvent(val target: ContentRef, val source: Any?)

/** Refreshes the event's content from the backend, so that the screen it opens shows it fresh. */
fun MainViewModel.onNavigationEvent(event: NavigationEvent) {
    /**
     * Launched in viewModelScope, so this returns at once and the refresh is cancelled when the
     * view model is cleared.
     */
    viewModelScope.launch { contentRefreshLambda(event.target) }
}
