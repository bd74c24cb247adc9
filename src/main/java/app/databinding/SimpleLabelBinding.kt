/*
 * Binds one text label inside a frame to cardViewModel's title and gives the frame a light click
 * effect. No observable is registered, so n never marks anything dirty. Only bits 0x1 and 0x2 are
 * read, and invalidateAll sets 0x2.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.DbUtil
import app.scaling.ClickEffect
import nl.renrivik.R

class SimpleLabelBinding private constructor(root: View, bindings: Array<Any?>) :
    StateHolderBinding(root, null) {
  @JvmField
  var _dirtyFlags: Long

  @JvmField
  val frame: FrameLayout

  @JvmField
  val label: TextView

  init {
    frame = bindings[0] as FrameLayout
    frame.setTag(null)
    label = bindings[1] as TextView
    label.setTag(null)
    root.setTag(R.id.dataBinding, this)
    // invalidateAll replaces the -1 with 0x2, so the first pass sets both the click effect and the
    // text.
    _dirtyFlags = -0x1L
    invalidateAll()
  }

  constructor(root: View) : this(root, ViewDataBinding.m(root, 2, null, null))

  public override fun executeBindings() {
    var dirtyFlags: Long
    var flags: Long = 0
    synchronized(this) {
      flags = this._dirtyFlags
      _dirtyFlags = 0L
    }
    val item = cardViewModel
    dirtyFlags = flags and 0x3L
    // The title is read only when a bit in 0x3 is set. A null view model gives the label null
    // text.
    val castedValue: String? = if (dirtyFlags != 0L && item != null) item.title else null
    // The click effect is applied only after a full invalidation.
    if (flags and 0x2L != 0L) {
      ViewBindingAdapters.setClickEffect(frame, ClickEffect.Light)
    }

    if (dirtyFlags != 0L) {
      DbUtil.setText(label, castedValue)
    }

  }

  override fun hasPendingBindings(): Boolean {
    var _dirtyFlags: Long = 0
    synchronized(this) {
      _dirtyFlags = this._dirtyFlags
    }


    return _dirtyFlags != 0L

  }

  override fun invalidateAll() {
    synchronized(this) {
      _dirtyFlags = 2L
    }

    requestRebind()
  }

  /**
   * Always returns false, because no observable is ever registered with updateRegistration here.
   */
  public override fun n(index: Int, fieldId: Int, status: Any?): Boolean {
    return false
  }
}
