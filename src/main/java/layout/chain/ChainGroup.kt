/*
 * Gathers constraint widgets into numbered groups and measures each group on its own with the
 * ConstraintLayout solver. Each group takes a unique id from the shared counter when created.
 * merge copies its widgets into another group and re-tags them with that group's id. resolveTarget
 * finds the target group by id in a list, merges into it and drops groups that hold no widgets.
 * measure solves the widgets' parent container plus the group's widgets, keeps one MeasureResult
 * per widget and returns the group's extent in the chosen orientation.
 */
package layout.chain

import androidx.constraintlayout.solver.LinearSystem as Measurer
import androidx.constraintlayout.solver.widgets.Chain
import androidx.constraintlayout.solver.widgets.ConstraintWidget as ChainWidget
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer as ChainHeadWidget
import result.MeasureResult

/**
 * Represents a group of widgets that are measured together. See [measure], [merge]
 * and [resolveTarget].
 */
internal class ChainGroup(var orientation: Int) {

    /**
     * Index 0 supplies the parent container used by measure, so the widgets are expected to share
     * one parent.
     */
    val widgets = ArrayList<ChainWidget>()
    /**
     * -1 means no pending target; merge sets it.
     */
    var targetId = -1
    var id = -1
    /**
     * Null until measure runs, then replaced on each call.
     */
    var results: ArrayList<MeasureResult>? = null

    init {
        // Ids run 0, 1, 2 and on in creation order across all groups.
        id = counter++
    }

    /**
     * Orientation 0 writes horizontalGroup and any other value writes verticalGroup. Widgets
     * already in the target are not added twice, and this group's own list is left unchanged.
     */
    fun merge(orientation: Int, group: ChainGroup) {
        val toId = group.id
        for (widget in widgets) {
            if (!group.widgets.contains(widget)) {
                group.widgets.add(widget)
            }
            if (orientation == 0) {
                widget.horizontalGroup = toId
            } else {
                widget.verticalGroup = toId
            }
        }
        targetId = toId
    }

    fun measure(measurer: Measurer, orientation: Int): Int {
        if (widgets.size == 0) {
            return 0
        }

        // The cast throws if the first widget's parent is not a container.
        val head = widgets[0].parent as ChainHeadWidget
        // Resetting first keeps equations from an earlier measurement out of this solve.
        measurer.reset()
        head.addToSolver(measurer, false)
        for (widget in widgets) {
            widget.addToSolver(measurer, false)
        }
        // Chain constraints are applied only when the container has chains in the asked
        // orientation.
        if (orientation == 0 && head.mHorizontalChainsSize > 0) {
            Chain.applyChainConstraints(head, measurer, widgets, 0)
        }
        if (orientation == 1 && head.mVerticalChainsSize > 0) {
            Chain.applyChainConstraints(head, measurer, widgets, 1)
        }

        // A solver failure is only printed, and results are still read from whatever values the
        // system holds.
        try {
            measurer.minimize()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        results = ArrayList()
        for (widget in widgets) {
            results!!.add(MeasureResult(widget, measurer))
        }

        // Extent is right minus left, or bottom minus top: left 0 and right 300 give 300. Any
        // orientation other than 0 takes the vertical branch. The system is reset again before
        // returning.
        if (orientation == 0) {
            val left = measurer.getObjectVariableValue(head.mLeft)
            val right = measurer.getObjectVariableValue(head.mRight)
            measurer.reset()
            return right - left
        } else {
            val top = measurer.getObjectVariableValue(head.mTop)
            val bottom = measurer.getObjectVariableValue(head.mBottom)
            measurer.reset()
            return bottom - top
        }
    }

    /**
     * Resolve the group referenced by the targetId, moving [widgets] into it and setting
     * their group id
     */
    fun resolveTarget(listGroups: ArrayList<ChainGroup>) {
        // Size is read before merging, so the removal check below uses the count from before the
        // merge.
        val dimension = widgets.size
        // Every listed group whose id matches is merged into, normally just one, since ids come
        // from the counter.
        if (targetId != -1 && dimension > 0) {
            for (i in listGroups.indices) {
                val _group = listGroups[i]
                if (targetId == _group.id) {
                    merge(orientation, _group)
                }
            }
        }
        // if the widgets contained are empty / "dispatched", the group can be removed
        if (dimension == 0) {
            // Only an empty group is removed; a group that merged its widgets stays in the list.
            listGroups.remove(this)
        }
    }

    override fun toString(): String {
        // Orientation 2 is labelled Both, and any value other than 0, 1 or 2 Unknown.
        var desc: String = when (orientation) {
            0 -> "Horizontal"
            1 -> "Vertical"
            2 -> "Both"
            else -> "Unknown"
        }
        desc += " [$id] <"
        for (widget in widgets) {
            desc += " " + widget.debugName
        }
        desc += " >"
        return desc
    }

    companion object {
        var counter = 0
    }
}
