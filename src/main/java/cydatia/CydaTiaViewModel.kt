/*
 * Keeps the last picked option in LiveData; refresh sets it with setValue, so it must be called on
 * the main thread.
 */
package cydatia

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel

/**
 * The chooser sheet's state: the option that was picked last.
 */
class CydaTiaViewModel : BaseViewModel() {
    val selected = MutableLiveData<CydaTiaItem>()

    fun refresh(item: CydaTiaItem) {
        selected.value = item
    }
}
