/*
 * Holds progress in one ObservableInt that starts at 0; @JvmField exposes it as a public field.
 */
package playerui

import androidx.databinding.ObservableInt

/**
 * What the auto-next button shows: how far the countdown to the next item has run, from 0 to
 * 10000 (full, when the next item starts).
 */
class AutoNextButtonData {
    @JvmField
    val progress = ObservableInt(0)
}
