/*
 * Each assignment to data is passed to onChanged when one is set; a listener added later does not
 * receive the earlier list.
 */
package cydatia

import app.presenter.ContentPresenter

/**
 * The options of a chooser sheet; setting [data] shows them in the sheet's list.
 */
class CydaTiaDataViewItem : ContentPresenter {
    var onChanged: ((List<CydaTiaItem>) -> Unit)? = null

    var data: List<CydaTiaItem> = emptyList()
        set(value) {
            field = value
            onChanged?.invoke(value)
        }
}
