/*
 * Moves the main activity's motion layout between its start and end states as the list scrolls.
 * The activity's isFirstLaunch flag records which state was last requested. Each getAndSet both
 * tests and updates that flag, so a transition runs only when the state actually changes, not on
 * every scroll event.
 */
package app.main

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import nl.renrivik.ui.main.MainActivity

/**
 * Hides the search bar once the list is scrolled down past the threshold and shows it again otherwise
 */
class SearchScrollListener(
    private val scrollThreshold: Int,
    private val fragment: BaseZappFragment<*, *, *>
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Scroll events with no vertical movement are ignored.
        if(dy == 0) return
        recyclerView.computeVerticalScrollOffset().also {
            // Below the threshold, or on any upward scroll, progress is reset only if the flag was
            // false. Otherwise the collapse runs only if the flag was true. For example, with a
            // threshold of 56, a downward scroll at offset 100 collapses once.
            if(it < scrollThreshold || dy < 0) {
                (fragment.presenter as MainActivity?)
                    ?.takeIf { !it.isFirstLaunch.getAndSet(true) }
                    ?.apply { binding.motionLayout.progress = 0F }
            } else {
                (fragment.presenter as MainActivity?)
                    ?.takeIf { it.isFirstLaunch.getAndSet(false) }
                    ?.apply {
                        // Focus is dropped and the keyboard hidden from the title before the
                        // layout moves to its end state.
                        binding.title.apply {
                            clearFocus()
                            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(windowToken, 0)
                        }
                        binding.motionLayout.transitionToEnd()
                    }
            }
        }
    }
}
