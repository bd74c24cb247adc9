/*
 * Shows the progress bar of a web page screen according to the web view model's observable loading
 * flag. The flag is registered at slot 0 during executeBindings. Its changes reach n, which sets
 * bit 0x1, and invalidateAll sets 0x8. Any bit in mask 0xB makes the next pass read the flag again
 * and update the bar's visibility.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import nl.renrivik.R

class WebPageBinding2 private constructor(root: View, bindings: Array<Any?>) :
    WebPageBinding(null, root, bindings[2] as Toolbar, bindings[3] as WebView) {
  @JvmField
  var _dirtyFlags: Long

  @JvmField
  val progressBar: ProgressBar

  init {
    (bindings[0] as ConstraintLayout).setTag(null)
    progressBar = bindings[1] as ProgressBar
    progressBar.setTag(null)
    root.setTag(R.id.dataBinding, this)
    // invalidateAll replaces the -1 with 0x8, which falls inside 0xB, so the first pass binds the
    // bar.
    _dirtyFlags = -0x1L
    invalidateAll()
  }

  constructor(root: View) : this(root, bindings(root))

  public override fun executeBindings() {
    var dirtyFlags: Long
    var status: ObservableBoolean?
    var status_0: Boolean
    var flags: Long = 0
    synchronized(this) {
      flags = this._dirtyFlags
      _dirtyFlags = 0L
    }
    val item = webViewModel
    // 0xB covers bits 0x1, 0x2 and 0x8. A bit at 0x4 would not trigger any work.
    dirtyFlags = flags and 0xBL
    status_0 = false
    if (dirtyFlags != 0L) {
      status = item?.loading
      // The registration is updated even when loading is null, so slot 0 always follows the
      // current view model.
      updateRegistration(0, status)
      if (status != null) {
        // With no view model or no flag, status_0 stays false, the same as loading being false.
        status_0 = status.get()
      }
    }

    if (dirtyFlags != 0L) {
      ViewBindingAdapters.setVisible(progressBar, status_0)
    }

  }

  /**
   * Reads the flags under the lock without clearing them, so checking for pending work does not
   * consume it.
   */
  override fun hasPendingBindings(): Boolean {
    var _dirtyFlags: Long = 0
    synchronized(this) {
      _dirtyFlags = this._dirtyFlags
    }


    return _dirtyFlags != 0L

  }

  override fun invalidateAll() {
    synchronized(this) {
      _dirtyFlags = 0x8L
    }

    requestRebind()
  }

  public override fun n(index: Int, fieldId: Int, status: Any?): Boolean {
    if (index == 0) {
      return onChangeWebViewModelLoading((status as ObservableBoolean?), fieldId)
    }

    return false
  }

  private fun onChangeWebViewModelLoading(observable: ObservableBoolean?, status: Int): Boolean {
    // Field id 0 means the whole observable changed. Only that id marks 0x1 and asks for a rebind
    // by returning true.
    if (status == 0) {
      synchronized(this) {
        _dirtyFlags = _dirtyFlags or 0x1L
      }

      return true
    }

    return false
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray

    init {
      val view = SparseIntArray()
      // Slots 2 and 3 are the ones the constructor casts to Toolbar and WebView.
      view.put(R.id.toolbar, 2)
      view.put(R.id.webview, 3)
      sViewsWithIds = view
    }

    private fun bindings(root: View): Array<Any?> {
      return ViewDataBinding.m(root, 4, null, sViewsWithIds)
    }
  }
}
