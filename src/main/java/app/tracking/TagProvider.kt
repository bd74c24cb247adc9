/*
 * set replaces any earlier tracker, so the last one built wins; get and getTag return the same
 * instance.
 */
package app.tracking

import app.tag3.TagTracker

/**
 * The app's tag tracker, set when [app.net.TagTrackerBuilder] builds it.
 */
object TagProvider {
    /**
     * Volatile, so a tracker set on one thread is seen by readers on other threads.
     */
    @Volatile
    private var instance: TagTracker? = null

    fun set(tracker: TagTracker) {
        instance = tracker
    }

    /** Throws IllegalStateException before the tracker is built. */
    @JvmStatic
    fun getTag(): TagTracker = checkNotNull(instance) { "TagTracker has not been built" }

    @JvmStatic
    fun get(): TagTracker = getTag()
}
