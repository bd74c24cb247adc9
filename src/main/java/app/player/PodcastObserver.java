/*
 * Updates the podcast player sheet from two LiveData streams, with index choosing the stream: 0
 * handles a podcast with its episodes, and any other value handles a single episode. The podcast
 * branch writes the podcast into the view model's view data and reloads the background and cover
 * images. The episode branch writes the episode and its duration. Only for a new, non-null episode
 * does it reset the shared MediaPlayer, point it at the episode file with a User-Agent header,
 * start asynchronous preparation, restart the sheet's updateTask and send a page view.
 * PreparedListener takes over once preparation ends.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import analytics.AnalyticsPage;

import app.databinding.PlayerControlsBinding;

import tag.events.PageEventDispatcher;

import imageloading.ContentUtilsKt;
import tracking.PageTrackers;

import java.util.ArrayList;

import app.lambda.SwitchLambda;

import app.broadcast.Podcast;
import app.broadcast.PodcastEpisode;

import app.database.relation.PodcastWithEpisodes;

import tracking.TrackingInfo;

public final class PodcastObserver implements Observer {
    public final int index;
    public final PodcastPlayerSheet fragment;

    public PodcastObserver(PodcastPlayerSheet podcastPlayerSheet, int i) {
        this.index = i;
        this.fragment = podcastPlayerSheet;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        try {
            int i = this.index;
            String podcastTitle = null;
            PodcastPlayerSheet podcastPlayerSheet = this.fragment;
            switch (i) {
                case 0:
                    PodcastWithEpisodes podcastWithEpisodes = (PodcastWithEpisodes) obj;
                    int podcastDefaultPosition = PodcastPlayerSheet.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(podcastPlayerSheet, "this$0");
                    ((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).viewData.podcast.f(podcastWithEpisodes != null ? podcastWithEpisodes.podcast : null);
                    // A null value still clears the podcast in the view data but leaves both
                    // images as they are.
                    if (podcastWithEpisodes != null) {
                        // Each view is emptied before loading, so the previous podcast's artwork
                        // is not left on screen while the new image loads.
                        podcastPlayerSheet.getBackgroundImage().setImageDrawable(null);
                        ImageView backgroundImage = podcastPlayerSheet.getBackgroundImage();
                        Intrinsics.checkNotNullExpressionValue(backgroundImage, "backgroundImage");
                        Podcast podcast = podcastWithEpisodes.podcast;
                        ContentUtilsKt.loadImage(backgroundImage, podcast.image, SwitchLambda.buildLoadFlagResetAlt, 2);
                        podcastPlayerSheet.getCoverImage().setClipToOutline(true);
                        podcastPlayerSheet.getCoverImage().setImageDrawable(null);
                        ImageView image = podcastPlayerSheet.getCoverImage();
                        Intrinsics.checkNotNullExpressionValue(image, "image");
                        ContentUtilsKt.loadImage(image, podcast.image, null, 6);
                        return;
                    }
                    return;
                default:
                    PodcastEpisode podcastEpisode = (PodcastEpisode) obj;
                    int episodeDefaultPosition = PodcastPlayerSheet.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(podcastPlayerSheet, "this$0");
                    ((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).viewData.episode.f(podcastEpisode);
                    ((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).viewData.maxProgress.f(podcastEpisode != null ? (int) podcastEpisode.duration : 0);
                    // A repeated episode equal to currentEpisode, or a null episode, stops here:
                    // the duration is refreshed but the player is not reset, so repeated emissions
                    // do not restart the audio.
                    if (podcastEpisode != null && !Intrinsics.areEqual(podcastEpisode, ((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).currentEpisode)) {
                        ((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).currentEpisode = podcastEpisode;
                        ((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).viewData.loading.f(true);
                        ((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).viewData.showAutoNextProgress.f(false);
                        Handler handler = podcastPlayerSheet.handler;
                        // Pending posts on the sheet's handler, including a running updateTask,
                        // are dropped before the player is reset.
                        handler.removeCallbacksAndMessages(null);
                        MediaPlayer mediaPlayer = ((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).mediaPlayer;
                        // Without a MediaPlayer no audio is loaded, yet the page view below is
                        // still sent.
                        if (mediaPlayer != null) {
                            // MediaPlayer accepts setDataSource only in its idle state, and reset
                            // returns it to that state from any earlier playback.
                            mediaPlayer.reset();
                            Context context = podcastPlayerSheet.requireContext();
                            Uri uri = Uri.parse(podcastEpisode.file);
                            kotlin.Pair[] headers = new kotlin.Pair[1];
                            // The User-Agent header carries the app version, e.g. RenriVikApp/
                            // followed by the version name.
                            String userAgent = "RenriVikApp/" + TrackingInfo.getVersionName();
                            headers[0] = new kotlin.Pair("User-Agent", userAgent);
                            mediaPlayer.setDataSource(context, uri, kotlin.collections.MapsKt.mapOf(headers));
                            // prepareAsync returns at once; loading stays true until
                            // PreparedListener clears it.
                            mediaPlayer.prepareAsync();
                            handler.removeCallbacksAndMessages(null);
                            handler.post(podcastPlayerSheet.updateTask);
                        }
                        String podcastId = podcastEpisode.podcastId;
                        // The page id joins the podcast id and the episode id, so podcastId p1 and
                        // id e7 give p1_e7.
                        String pageId = podcastId + "_" + podcastEpisode.id;
                        AnalyticsPage analyticsPage = AnalyticsPage.PodcastPlayer;
                        // The title comes from whatever podcast the other stream has stored so
                        // far, and it stays null if none has arrived.
                        Podcast currentPodcast = (Podcast) ((PodcastPlayerViewModel) podcastPlayerSheet.getViewModel()).viewData.podcast.i;
                        if (currentPodcast != null) {
                            podcastTitle = currentPodcast.title;
                        }
                        PageEventDispatcher pageEvent = PageTrackers.createEventDispatcher(pageId, analyticsPage, podcastTitle, new ArrayList<>(), podcastId);
                        PageTrackers.sendPageView(pageEvent);
                        podcastPlayerSheet.eventDispatcher = pageEvent;
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; its return type only lets
            // the call be written as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from setDataSource) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
