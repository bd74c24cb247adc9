package cydatia

import android.graphics.drawable.Drawable

/**
 * One option of the chooser sheet: its icon (and the icon it shows when selected), its label and
 * the type that the chooser reports when it is picked.
 */
data class CydaTiaItem(
    val primaryIcon: Drawable?,
    val secondaryIcon: Drawable?,
    val label: String,
    val type: Int,
)
