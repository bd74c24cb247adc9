/*
 * Finishes starting an episode once MediaPlayer's asynchronous preparation completes. It clears
 * the loading flag, seeks to the position held in viewData.progress, and starts playback only when
 * playing is set and the sheet is resumed, requesting audio focus first. If the secondary event
 * queue holds an episode, it then observes that episode's watch history for the sheet's view
 * lifecycle through a LambdaDispatcher.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.sync.WatchHistoryQueries;

import app.ui.dispatch.LambdaDispatcher;

import app.broadcast.PodcastEpisode;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final PodcastPlayerSheet fragment;

    public PreparedListener(PodcastPlayerSheet podcastPlayerSheet) {
        this.fragment = podcastPlayerSheet;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int defaultPosition = PodcastPlayerSheet.DEFAULT_POSITION;
        PodcastPlayerSheet podcastPlayerSheet = this.fragment;
        Intrinsics.checkNotNullParameter(podcastPlayerSheet, "this$0");
        ((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).viewData.loading.f(false);
        // Seeking before start makes playback resume at the stored position; with progress 0, a
        // new episode starts at its beginning.
        mediaPlayer.seekTo(((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).viewData.progress.i);
        // If the sheet is not resumed, the player stays prepared but not started.
        if (((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).viewData.playing.i && podcastPlayerSheet.isResumed()) {
            podcastPlayerSheet.requestAudioFocus();
            ((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).viewData.playing.f(true);
            mediaPlayer.start();
        }
        PodcastEpisode podcastEpisode = (PodcastEpisode) ((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).secondaryEventQueue.getValue();
        if (podcastEpisode != null) {
            PodcastPlayerViewModel podcastPlayerViewModel = (PodcastPlayerViewModel) podcastPlayerSheet.getViewModel();
            String id = podcastEpisode.id;
            Intrinsics.checkNotNullParameter(id, "id");
            LiveData liveData = WatchHistoryQueries.watchHistoryById(id);
            LifecycleOwner viewLifecycleOwner = podcastPlayerSheet.getViewLifecycleOwner();
            LambdaDispatcher observer = new LambdaDispatcher(podcastPlayerSheet, 23);
            liveData.observe(viewLifecycleOwner, observer::invoke);
        }
    }
}
