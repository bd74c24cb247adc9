/*
 * Snapshots a widget's five edge values from a LinearSystem at construction, so later solver
 * passes don't change them.
 */
package result

import androidx.constraintlayout.solver.LinearSystem
import androidx.constraintlayout.solver.widgets.ConstraintWidget
import java.lang.ref.WeakReference

/**
 * The position that one solver pass gave a widget, read from the solver right after it ran.
 */
class MeasureResult(widget: ConstraintWidget, system: LinearSystem) {
    /**
     * The widget is held weakly, so a stored result doesn't keep it alive.
     */
    val widgetRef = WeakReference(widget)
    val left = system.getObjectVariableValue(widget.mLeft)
    val top = system.getObjectVariableValue(widget.mTop)
    val right = system.getObjectVariableValue(widget.mRight)
    val bottom = system.getObjectVariableValue(widget.mBottom)
    val baseline = system.getObjectVariableValue(widget.mBaseline)
}
