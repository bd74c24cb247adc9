/*
 * Forwards every value that the loader's LiveData emits to onLoadFinished and records that one was
 * delivered.
 */
package app.loader

import androidx.lifecycle.Observer
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

/**
 * Hands each result of [loader] to [callback]; [deliveredData] tells whether one was handed on,
 * so that a reset is reported only after data was.
 */
class LoaderObserver<D>(
    val loader: Loader<D>,
    val callback: LoaderManager.LoaderCallbacks<D>
) : Observer<D> {
    var deliveredData = false

    override fun onChanged(data: D) {
        callback.onLoadFinished(loader, data)
        // Set after the callback, so it stays false if onLoadFinished throws; nothing here resets
        // it.
        deliveredData = true
    }
}
