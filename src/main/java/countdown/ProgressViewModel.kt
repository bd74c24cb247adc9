package countdown

import androidx.databinding.ObservableInt

/**
 * The countdown of the auto-next button: its progress on a 0..10000 scale, full when the time is
 * up.
 */
class ProgressViewModel {
    val progress = ObservableInt(0)
}
