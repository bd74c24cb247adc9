/*
 * Stops the sheet's scheduled updates during a drag and copies user drags into the view data; on
 * release it seeks the player and restarts the updates by posting the update task.
 */
package j1

import android.widget.SeekBar
import app.player.PodcastPlayerSheet

/**
 * The podcast player's seek bar: while it is dragged the progress updates stop, and where it is
 * let go the episode plays on from.
 */
class PodcastSeekBarListener(private val sheet: PodcastPlayerSheet) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            sheet.viewModel.viewData.progress.set(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // A null token removes every pending callback and message on the handler.
        sheet.handler.removeCallbacksAndMessages(null)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        sheet.viewModel.mediaPlayer?.seekTo(seekBar.progress)
        sheet.viewModel.viewData.progress.set(seekBar.progress)
        sheet.handler.post(sheet.updateTask)
    }
}
