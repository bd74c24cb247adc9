/*
 * Exposes an androidx Loader as LiveData. At construction it registers itself as the loader's
 * completion listener. The loader is started and stopped as the LiveData gains and loses active
 * observers. Each result becomes the LiveData value, after which any pending loader is reset. The
 * owner and observer fields let reattach re-register the observer, and destroyLoader tears
 * everything down in a fixed order.
 */
package app.loader

import android.os.Bundle
import android.os.Looper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.core.util.DebugUtils
import androidx.loader.content.Loader

class LoaderInfo(loader: Loader<Any>) : MutableLiveData<Any>(), Loader.OnLoadCompleteListener<Any> {
    val args: Bundle? = null

    val loader: Loader<Any>

    /**
     * Id passed to registerListener and printed by toString.
     */
    val loaderId = 54321
    /**
     * reattach needs both info and owner; removeObserver clears both.
     */
    var info: LoaderObserver<Any>? = null
    var owner: LifecycleOwner? = null
    var pendingLoader: Loader<Any>? = null

    /**
     * Registers the current observer again with its owner.
     */
    fun reattach() {
        val owner = this.owner
        val observer = info
        if (owner == null || observer == null) {
            return
        }
        // Calls super.removeObserver rather than the override, so owner and info are not cleared
        // before observe uses them again.
        super.removeObserver(observer)
        observe(owner, observer)
    }

    init {
        this.loader = loader
        loader.registerListener(loaderId, this)
    }

    /**
     * Any removal forgets owner and info, so a later reattach does nothing.
     */
    override fun removeObserver(observer: Observer<in Any>) {
        super.removeObserver(observer)
        owner = null
        info = null
    }

    /**
     * A result delivered on the main thread is set at once; one from another thread is posted.
     */
    override fun onLoadComplete(loader: Loader<Any>, data: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(data)
        } else {
            postValue(data)
        }
    }

    /**
     * pendingLoader is reset once and cleared once a value has been set, so it is never reset
     * twice.
     */
    override fun setValue(data: Any?) {
        super.setValue(data)
        val pendingLoader = this.pendingLoader
        if (pendingLoader != null) {
            pendingLoader.reset()
            this.pendingLoader = null
        }
    }

    /**
     * LiveData calls this when it gains its first active observer.
     */
    public override fun onActive() {

        loader.startLoading()
    }

    public override fun onInactive() {

        loader.stopLoading()
    }

    fun destroyLoader() {

        loader.cancelLoad()
        loader.abandon()
        // The observer is captured in a local first, because removeObserver nulls this.info. The
        // callback's onLoaderReset runs only if data was delivered. Loading is cancelled and
        // abandoned before that, and the listener is unregistered before the final reset.
        val info = this.info
        if (info != null) {
            removeObserver(info)
            if (info.deliveredData) {
                info.callback.onLoaderReset(info.loader)
            }
        }
        loader.unregisterListener(this)
        if (info != null) {
            info.deliveredData
        }
        loader.reset()
    }

    override fun toString(): String {
        // Produces text such as "LoaderInfo{1b2c3d #54321 : " followed by the loader's short class
        // tag and "}}".
        val sb = StringBuilder(64)
        sb.append("LoaderInfo{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" #")
        sb.append(loaderId)
        sb.append(" : ")
        DebugUtils.buildShortClassTag(loader, sb)
        sb.append("}}")
        return sb.toString()
    }
}
