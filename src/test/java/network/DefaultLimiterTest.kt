/*
 * Feeds a DefaultLimiter two MutableLiveData sources in turn and records what its forever-observer
 * sees. This checks that switching with track drops the earlier source's later values.
 */
package network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The screens' trackers (the web screen's content and favourite state) follow the source that
 * they were last switched to: a value of a source they left must not reach the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultLimiterTest {

    @Test
    fun followsOnlyTheLastTrackedSource() {
        val first = MutableLiveData<Any?>()
        val second = MutableLiveData<Any?>()
        val tracker = DefaultLimiter()
        val seen = mutableListOf<Any?>()
        // observeForever needs no lifecycle owner, so the limiter is active from here on.
        tracker.observeForever { seen += it }

        tracker.track { first as LiveData<*> }
        first.value = "first content"
        // second has no value yet, so switching to it emits nothing until it is set.
        tracker.track { second as LiveData<*> }
        second.value = "second content"
        // Set after the switch to second, this value is not passed on.
        first.value = "late first content"

        assertEquals(listOf("first content", "second content"), seen)
    }
}
