package app.sync

internal suspend fun <T> LiveDataLoadLambda(
    targetLiveData: androidx.lifecycle.MutableLiveData<Data<T?>>,
    executor: BaseRepository,
    block: suspend () -> T?
) {
    // Runs the block through the repository's guarded call and posts the result to the target.
    targetLiveData.postValue(executor.safeApiCall(block))
}
