/*
 * Holds either a value or a throwable in a sealed type, so a when over it covers both cases
 * without an else. getOrThrow lets mapping code read a value directly, and requireNotNull hands
 * the null check to MapperChecks.
 */
package app.result

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import mapping.MapperChecks
import nl.telmelia.player.library.domain.extensions.PreviousMapperError

/**
 * The outcome of a call or a mapping step: a [Success] with its value or a [Failure] with its
 * error.
 */
sealed class Result<out T> {
    companion object {
        /** The context that network calls run in. */
        @JvmField
        val callContext: CoroutineContext = Dispatchers.IO
    }
}

class Success<out T>(@JvmField val value: T) : Result<T>()

/**
 * Typed as Result<Nothing>, so through covariance one Failure fits any Result<T>.
 */
class Failure(@JvmField val error: Throwable) : Result<Nothing>()

/**
 * The value of a success; a failure's error is thrown wrapped in [PreviousMapperError], which the
 * mapping steps turn back into a failure.
 */
internal fun <T> Result<T>.getOrThrow(): T = when (this) {
    is Success -> value
    is Failure -> throw PreviousMapperError(error)
}

internal fun <T> T?.requireNotNull(): T = MapperChecks.requireNotNull(this)
