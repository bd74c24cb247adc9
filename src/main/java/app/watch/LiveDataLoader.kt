package app.watch

import androidx.lifecycle.LiveData

/**
 * kind is stored but not read; the query depends only on watch and id.
 */
class LiveDataLoader(
    private val id: String, private val kind: Int = 0, private val watch: WatchType,
) : () -> LiveData<*> {
    override fun invoke(): LiveData<*> = readLiveData()

    fun readLiveData(): LiveData<*> = watch.readFunc(id) as LiveData<*>
}
