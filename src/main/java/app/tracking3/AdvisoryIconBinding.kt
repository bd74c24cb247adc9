package app.tracking3

import android.view.View
import android.widget.ImageView

/** The view of one advisory icon of a broadcast ([root]), which is the icon's image ([image]). */
class AdvisoryIconBinding(@JvmField val root: View, @JvmField val image: ImageView)
