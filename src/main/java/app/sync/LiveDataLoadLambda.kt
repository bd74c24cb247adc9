package app.sync

internal suspend fun <T> LiveDataLoadLambda(
    targetLiveData: androidx.lifecycle.n0_2<Data<T?>>,
    executor: BaseRepository,
    block: suspend () -> T?
) {
    // Runs the block through the repository's state wrapper with false and posts the result to the
    // target.
    targetLiveData.i(executor.executeWithState(false, block))
}
