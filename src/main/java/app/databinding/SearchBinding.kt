/*
 * Binds the search screen's input bar. The query moves both ways between the view model's
 * observable query and the edit text, a progress bar follows the loading field, and two click
 * callbacks handle back and clear. Query and loading own dirty bits 0x1 and 0x2 through n, and 0x4
 * is shared by both groups. 0x10 is the full invalidation, which also installs the listeners and
 * text watcher. Typing reaches the model through mboundView1Androidand, and model changes come
 * back as dirty bits that executeBindings writes into the edit text.
 */
package app.databinding

import android.text.TextWatcher
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.binding.DbUtil as ViewAdapters
import androidx.databinding.InverseBindingListener
import app.click.ClickPositionListener as ClickCallback
import app.click.PositionListener as ClickListener
import textwatcher.AfterTextWatcher

import nl.renrivik.R
import nl.renrivik.ui.search.SearchActivity

class SearchBinding private constructor(root: View, bindings: Array<Any?>) : SearchInputBinding(null, root,
        bindings[5] as ImageView, bindings[4] as ImageView, bindings[6] as RecyclerView,
        bindings[0] as ConstraintLayout, bindings[7] as ConstraintLayout, bindings[1] as AppCompatEditText),
    ClickListener {

    /**
     * Runs after each edit and copies the edit text's content into the query, or null when the
     * text is null.
     */
    @JvmField
    val mboundView1Androidand = InverseBindingListener { viewModel?.query?.set(searchInput.text?.toString()) }

    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mboundView2: View = bindings[2] as View

    @JvmField
    val mboundView3: ProgressBar = bindings[3] as ProgressBar

    @JvmField
    val mCallback22: ClickCallback

    @JvmField
    val mCallback21: ClickCallback

    constructor(root: View) : this(root, ViewDataBinding.m(root, 8, null, sViewsWithIds))

    init {
        clearButton.setTag(null)
        mboundView2.setTag(null)
        mboundView3.setTag(null)
        searchBar.setTag(null)
        searchInput.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Both callbacks must exist before invalidateAll, since the first full pass attaches id 2
        // to the clear button and id 1 to mboundView2.
        mCallback22 = ClickCallback(this, 2)
        mCallback21 = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * Nothing happens while presenter is null. Id 1 asks the presenter, as a SearchActivity, to go
     * back. Id 2 sets the query to an empty string, which hides the clear button on the next pass.
     */
    override fun onItemSelected(callbackId: Int) {
        if (callbackId != 1) {
            if (callbackId == 2) {
                val callback = presenter
                if (callback != null) {
                    viewModel?.query?.set("")
                }
            }
        } else {
            val callback = presenter
            if (callback != null) {
                (callback as SearchActivity).onBackPressed()
            }
        }
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val searchModel = viewModel
        var text: String? = null
        var isRefreshVisible = false
        if ((dirtyFlags and 0x17L) != 0L) {
            if ((dirtyFlags and 0x15L) != 0L) {
                val queryField = searchModel?.query
                updateRegistration(0, queryField)
                text = queryField?.get() as String?
            }
            if ((dirtyFlags and 0x16L) != 0L) {
                val loadingField = searchModel?.loading
                updateRegistration(1, loadingField)
                isRefreshVisible = loadingField?.get() ?: false
            }
        }
        if ((dirtyFlags and 0x10L) != 0L) {
            clearButton.setOnClickListener(mCallback22)
            mboundView2.setOnClickListener(mCallback21)
            val input: AppCompatEditText = searchInput
            val textWatcher = AfterTextWatcher(mboundView1Androidand)
            // the previous watcher is kept as a view tag so it can be replaced
            val previous = input.getTag(R.id.textWatcher)
            input.setTag(R.id.textWatcher, textWatcher)
            val oldWatcher = previous as TextWatcher?
            if (oldWatcher != null) {
                input.removeTextChangedListener(oldWatcher)
            }
            input.addTextChangedListener(textWatcher)
        }
        if ((dirtyFlags and 0x15L) != 0L) {
            // Example: a null or empty query hides the clear button, while "a" shows it.
            ViewBindingAdapters.setVisible(clearButton, !(text == null || text.length == 0))
            ViewAdapters.setText(searchInput, text)
        }
        if ((dirtyFlags and 0x16L) != 0L) {
            ViewBindingAdapters.setVisible(mboundView3, isRefreshVisible)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * For fieldId 0, localFieldId 0 sets 0x1 and localFieldId 1 sets 0x2; any other slot returns
     * false.
     */
    public override fun n(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        var changed = false
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false
            }
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                    changed = true
                }
            }
            return changed
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Slots 5, 6 and 7 hold the background image, recycler and search container cast in the
         * superclass call.
         */
        init {
            sViewsWithIds.put(R.id.backgroundImage, 5)
            sViewsWithIds.put(R.id.recycler, 6)
            sViewsWithIds.put(R.id.searchContainer, 7)
        }
    }

}
