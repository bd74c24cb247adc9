/*
 * Emits Loading first, then whatever the repository's safeApiCall returns for the block.
 */
package app.sync

import androidx.lifecycle.LiveDataScope

suspend inline fun <T> LiveDataScope<Data<T?>>.ResourceFlowLambda(
    repository: BaseRepository,
    crossinline block: suspend () -> T?
) {
    emit(Data(LoadStatus.Loading))
    val result = repository.safeApiCall { block() }
    emit(result)
}
