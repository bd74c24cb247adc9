/*
 * Turns one FetchSource into a suspend (CoroutineScope) -> Boolean that answers isEndOfLife; the
 * scope and completion are never used.
 */
package app.killswitch2

import core.FetchSource
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Refresh job of one pending request: asks it whether the app has reached its end of life.
 */
class RefreshRequestCoroutine(val request: FetchSource, val completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean = request.isEndOfLife()
}
