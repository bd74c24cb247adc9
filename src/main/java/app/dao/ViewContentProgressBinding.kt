package app.dao

import android.view.View
import android.widget.RelativeLayout
import nl.renrivik.R

/** View binding of view_content_progress: the bar and the two lines under it. */
class ViewContentProgressBinding(
    val root: RelativeLayout,
    val progressBar: View,
    val progressLineSmall: View,
    val progressLineNormal: View
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ViewContentProgressBinding(
            view as RelativeLayout,
            view.findViewById<View>(R.id.progressBar)!!,
            view.findViewById<View>(R.id.progressLineSmall)!!,
            view.findViewById<View>(R.id.progressLineNormal)!!
        )
    }
}
