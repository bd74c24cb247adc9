/*
 * When the media player reaches the end of an episode, the owning player sheet first gives up
 * audio focus and then refreshes its progress, once for each completion.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final PodcastPlayerSheet fragment;

    public CompletionListener(PodcastPlayerSheet podcastPlayerSheet) {
        this.fragment = podcastPlayerSheet;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int defaultPosition = PodcastPlayerSheet.DEFAULT_POSITION;
        PodcastPlayerSheet podcastPlayerSheet = this.fragment;
        Intrinsics.checkNotNullParameter(podcastPlayerSheet, "this$0");
        podcastPlayerSheet.abandonAudioFocus();
        podcastPlayerSheet.updateProgress();
    }
}
