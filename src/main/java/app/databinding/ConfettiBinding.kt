/*
 * Binds a screen holding a KonfettiView and one clickable TextView. A full bind (bit 0x4, set by
 * k()) attaches clickListener and a Normal click effect to that text. A click reaches
 * onItemSelected, which asks the konfettiController, as a WelcomeActivity, to mark the welcome as
 * shown and open the main screen. No fields are observed, so n() returns false for every input and
 * 0x4 is the only bit f() tests.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ClickPositionListener
import app.click.PositionListener
import app.scaling.ClickEffect
import app.base.KonfettiController
import nl.dionsegijn.konfetti.xml.KonfettiView
import nl.renrivik.R
import nl.renrivik.ui.welcome.WelcomeActivity

class ConfettiBinding private constructor(
    view: View,
    os: Array<Any?>
) : KonfettiBinding(
    null, view,
        os[2] as KonfettiView
), PositionListener {
    var pendingFlags: Long = -1L
    val clickTarget: TextView
    val clickListener: ClickPositionListener
    constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.m(view, 3, null, indexByViewId))

    /**
     * clickListener is created with id 1 before k() sets the bit under which f() installs it.
     */
    init {
        (os[0] as ConstraintLayout).tag = null
        this.clickTarget =
            os[1] as TextView
        this.clickTarget.tag = null
        view.setTag(R.id.dataBinding, this)
        this.clickListener = ClickPositionListener(this, 1)
        k()
    }

    public final override fun f() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.pendingFlags
            this.pendingFlags = 0L
        }
        if ((dirtyFlags and 4L) != 0L) {
            this.clickTarget.setOnClickListener(this.clickListener)
            ViewBindingAdapters.setClickEffect(this.clickTarget, ClickEffect.Normal)
        }
    }

    public final override fun i(): Boolean {
        synchronized(this) {
            return this.pendingFlags != 0L
        }
    }

    public final override fun k() {
        synchronized(this) {
            this.pendingFlags = 0x4
        }
        this.p()
    }

    public final override fun n(fieldIndex: Int, fieldId: Int, sender: Any?): Boolean {
        return false
    }

    /**
     * sourceId is ignored; when no controller is set, a click does nothing.
     */
    public final override fun onItemSelected(sourceId: Int) {
        val controller: KonfettiController? = this.konfettiController
        if (controller != null) {
            (controller as WelcomeActivity).markWelcomeShownAndOpenMain()
        }
    }

    companion object {
        val indexByViewId: SparseIntArray

        init {
            val map = SparseIntArray()
            indexByViewId = map
            map.put(R.id.confetti, 2)
        }
    }
}
