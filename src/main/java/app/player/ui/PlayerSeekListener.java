/*
 * Lets the user scrub a podcast player sheet's MediaPlayer with a SeekBar. Dragging pauses
 * playback, each user-made progress change seeks the player, and releasing restarts it. Pausing
 * and restarting happen only when the sheet's playing flag is set. The owner must be a
 * PodcastPlayerSheet: every callback casts it and reads the player through bindingOf, doing
 * nothing when the player is null.
 */
package app.player.ui;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import app.player.PodcastPlayerSheet;

public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Object owner;

    public PlayerSeekListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made by code (fromUser false) are skipped, so moving the bar to follow
        // playback never seeks. The raw progress goes to seekTo, so the bar's range must be in the
        // player's milliseconds.
        if (fromUser) {
            MediaPlayer mediaPlayer = PodcastPlayerSheet.bindingOf((PodcastPlayerSheet) owner).mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        PodcastPlayerSheet sheet = (PodcastPlayerSheet) this.owner;
        if (PodcastPlayerSheet.bindingOf(sheet).viewData.playing.i) {
            MediaPlayer mediaPlayer = PodcastPlayerSheet.bindingOf(sheet).mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        PodcastPlayerSheet sheet = (PodcastPlayerSheet) this.owner;
        if (PodcastPlayerSheet.bindingOf(sheet).viewData.playing.i) {
            MediaPlayer mediaPlayer = PodcastPlayerSheet.bindingOf(sheet).mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }
}
