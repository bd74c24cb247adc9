/*
 * Wraps a suspending call in a Result, running the call in the given context.
 */
package network

import app.result.Failure
import app.result.Result
import app.result.Success
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Runs [call] in [context]; an exception that it throws (a transport failure) becomes a [Failure].
 */
suspend fun <T> executeApiCall(context: CoroutineContext, call: suspend () -> T): Result<T> =
    try {
        Success(withContext(context) { call() })
    } catch (e: CancellationException) {
        // Rethrown so that cancellation still propagates instead of becoming a Failure.
        throw e
    } catch (e: Exception) {
        // Only Exception is caught; an Error still propagates.
        Failure(e)
    }
