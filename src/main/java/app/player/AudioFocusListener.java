/*
 * Receives audio focus changes, but its callback only reads PodcastPlayerSheet.DEFAULT_POSITION
 * and changes nothing.
 */
package app.player;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        int defaultPosition = PodcastPlayerSheet.DEFAULT_POSITION;
    }
}
