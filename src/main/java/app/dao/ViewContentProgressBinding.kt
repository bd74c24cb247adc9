/*
 * Looks the progress views up once so callers keep direct references; the private constructor
 * leaves bind as the only way to build one.
 */
package app.dao

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import nl.renrivik.R

/**
 * The views of view_content_progress, found by id: the played part of the bar and the two track
 * lines, small and normal.
 */
class ViewContentProgressBinding private constructor(
    val root: RelativeLayout,
    val progressBar: ProgressBar,
    val progressLineSmall: View,
    val progressLineNormal: View,
) {
    companion object {
        /**
         * The root must be a RelativeLayout holding all three ids, or the cast or !! throws.
         */
        @JvmStatic
        fun bind(view: View) = ViewContentProgressBinding(
            view as RelativeLayout,
            view.findViewById<ProgressBar>(R.id.progressBar)!!,
            view.findViewById<View>(R.id.progressLineSmall)!!,
            view.findViewById<View>(R.id.progressLineNormal)!!,
        )
    }
}
