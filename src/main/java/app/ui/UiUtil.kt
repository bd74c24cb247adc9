/*
 * Connects the switch to two-way data binding: one adapter pushes the bound value in, and the
 * other lets clicks start the write-back.
 */
package app.ui

import androidx.databinding.InverseBindingListener
import nl.renrivik.ui.common.control.ZappSwitch

/**
 * The switch's binding adapters: the bound checked state, and the listener that a click on the
 * switch tells so the binding writes the new state back.
 */
object UiUtil {

    @JvmStatic
    fun setChecked(view: ZappSwitch, checked: Boolean) = view.setCheckedState(checked)

    @JvmStatic
    fun setOnCheckedChangeListener(view: ZappSwitch, listener: InverseBindingListener?) {
        // A null listener clears the callback; otherwise each click runs a lambda that calls the
        // listener.
        view.clickCallback = listener?.let { { it.f() } }
    }
}
