package app.watch

import androidx.lifecycle.LiveData

/**
 * kind is stored but not read; the query depends only on source and key.
 */
class LiveDataLoader(
    private val kind: Int, private val source: WatchType, private val key: String,
) : () -> LiveData<*> {
    override fun invoke(): LiveData<*> = readLiveData()

    fun readLiveData(): LiveData<*> = source.readFunc(key)
}
