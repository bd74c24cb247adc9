/*
 * Reacts to updates from the detail screen's observed values; the type number given at
 * construction decides what each instance expects and does. Type 0 takes new content: it moves to
 * the next item, posts source, series and page events to the view model, and tracks the displayed
 * item. Types 1 and 2 handle podcast and series values. Types 3 to 5 turn loading states into UI
 * flags and player start-up. Type 6 picks the next item from a list. Any other type shows the
 * empty view for a Boolean. Every path reads and writes state held on the activity and its view
 * model.
 */
package app.watch;

import android.widget.ImageView;

import androidx.lifecycle.Observer;


import navigation.ActivityCompanion;
import app.dravaza.SourceFactory;

import app.sync.ScopedRequest;
import app.sync.StatusResult;

import podcast.ContentRequest;

import j2.LiveEventSource;

import app.player.ContentLiveDataSource;

import nl.renrivik.network.response.token.StreamTokenResponse;
import nl.renrivik.ui.torrelix.TorreLixDetailActivity;
import nl.renrivik.ui.torrelix.player.NpoPlayerContainer;

import imageloading.ContentUtilsKt;

import t0.ViewTask;

import app.databinding.PlayerScreenBinding;

import app.broadcast.BroadcastItem;
import app.broadcast.Film;
import app.broadcast.ImageContent;
import app.broadcast.LiveBroadcast;
import app.broadcast.Podcast;
import app.broadcast.PodcastEpisode;
import app.broadcast.Series;

import app.database.relation.PodcastWithEpisodes;
import app.database.relation.SeriesWithEpisodes;
import app.database.relation.SeriesWithFilms;

import app.model.ProgramType;

import java.util.Iterator;
import java.util.List;

// Observer for the watch content screen; the type selects which observed value is handled.
public final class TorreLixObserver implements Observer {
    /**
     * Fixed at construction. Any number outside 0 to 6 falls through to the Boolean branch.
     */
    public final int type;
    public final TorreLixDetailActivity activity;

    public TorreLixObserver(TorreLixDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String m_serie;
        switch (this.type) {
            case 0:
                BroadcastItem broadcastItem = (BroadcastItem) obj;
                ActivityCompanion contentNavigator = TorreLixDetailActivity.Companion;
                i4.a.b0(this.activity, "this$0");
                // A null item skips all content handling but still reaches the page key step
                // further down.
                if (broadcastItem != null) {
                    // This step works on the view model's current content, not on the observed
                    // item. Image content moves on to its next item if there is one; any other
                    // content is reloaded as itself.
                    BroadcastItem currentItem = this.activity.getViewModel().content.getValue();
                    if (currentItem != null) {
                        BroadcastItem next;
                        if (currentItem instanceof ImageContent) {
                            next = ((ImageContent) currentItem).getNext();
                            if (next != null) {
                                this.activity.getViewModel().contentIdInput.setValue(next.getId());
                                // Only the image path records the next watch type; the other path
                                // leaves nextWatchType as it was.
                                this.activity.getViewModel().nextWatchType = WatchTypeResolver.resolveType(next);
                                this.activity.updateContent(next);
                                this.activity.trackPageView(next);
                            }
                        } else {
                            next = currentItem;
                            this.activity.getViewModel().contentIdInput.setValue(next.getId());
                            this.activity.updateContent(next);
                            this.activity.trackPageView(next);
                        }
                        // Whichever item was chosen gets a view task posted with code 25. A
                        // pending podcast dialog is shown once, because getAndSet(false) reads and
                        // clears the flag in one step and a later update finds it already false.
                        if (next != null) {
                            TorreLixViewModel itemViewModel = this.activity.getViewModel();
                            itemViewModel.itemTasks.post(new ViewTask(25, itemViewModel, next));
                            if ((next instanceof PodcastEpisode) && this.activity.getViewModel().pendingPodcastDialog.getAndSet(false)) {
                                this.activity.showPodcastDialog();
                            }
                        }
                    }
                    TorreLixViewModel viewModel = this.activity.getViewModel();
                    // The source posted depends on the observed item. Films and film series post
                    // the film source; podcasts and episodes post a content source with code 12;
                    // live broadcasts post the live source; everything else posts code 13. The
                    // code 12 and code 13 paths post nothing when the item has no serie.
                    if (broadcastItem instanceof Film ? true : broadcastItem instanceof SeriesWithFilms) {
                        viewModel.sourceEvents.post(SourceFactory.FILM);
                    } else if ((broadcastItem instanceof PodcastWithEpisodes) || (broadcastItem instanceof PodcastEpisode)) {
                        if ((m_serie = broadcastItem.getSerie()) != null) {
                            viewModel.sourceEvents.post(new ContentLiveDataSource(m_serie, 12));
                        }
                    } else if (broadcastItem instanceof LiveBroadcast) {
                        viewModel.sourceEvents.post(SourceFactory.LIVE);
                    } else {
                        if ((m_serie = broadcastItem.getSerie()) != null) {
                            viewModel.sourceEvents.post(new ContentLiveDataSource(m_serie, 13));
                        }
                    }

                    // With a serie present, video watch types get a serie task (code 26) and a
                    // code 11 source. A null or non-video watch type gets a code 10 source
                    // instead. Both cases then post a code 9 source on serieEvents.
                    if ((m_serie = broadcastItem.getSerie()) != null) {
                        TorreLixViewModel viewModel2 = this.activity.getViewModel();
                        if (viewModel2.getWatchType() != null && viewModel2.getWatchType().isVideoContent()) {
                            TorreLixViewModel viewModel3 = this.activity.getViewModel();
                            viewModel3.videoSerieTasks.post(new ViewTask(26, viewModel3, m_serie));
                            viewModel3.videoSerieEvents.post(new ContentLiveDataSource(m_serie, 11));
                        } else {
                            TorreLixViewModel viewModel4 = this.activity.getViewModel();
                            viewModel4.nonVideoSerieEvents.post(new ContentLiveDataSource(m_serie, 10));
                        }
                        TorreLixViewModel viewModel5 = this.activity.getViewModel();
                        viewModel5.serieEvents.post(new ContentLiveDataSource(m_serie, 9));
                    }

                     // Runs for every non-null item, whether or not it has a serie.
                     this.activity.scheduleLiveRefresh();

                    if (!i4.a.P(broadcastItem, this.activity.getViewModel().displayedItem.getValue())) {
                        this.activity.getViewModel().displayedItem.setValue(broadcastItem);
                    }
                }
                // The page key is computed at most once: after pageKey is set, later updates skip
                // this block. It needs both a content id and a watch type, so while either is
                // null, pageKey stays null and the next update tries again.
                if (this.activity.getViewModel().pageKey == null) {
                    TorreLixViewModel viewModel6 = this.activity.getViewModel();
                    String str = (String) viewModel6.contentIdInput.getValue();
                    if (str != null) {
                        WatchType watchType = viewModel6.getWatchType();
                        if (watchType != null) {
                            Object broadcast2 = viewModel6.content.getValue();
                            // When the current content is image content with a next item, the key
                            // becomes that next item's id and the watch type is forced to
                            // SeriesEpisode. Otherwise the content id is the key. For example,
                            // content id "a" whose next item has id "b" gives pageKey "b" with
                            // SeriesEpisode.
                            BroadcastItem next2 = broadcast2 instanceof ImageContent ? ((ImageContent) broadcast2).getNext() : null;
                            String serie = next2 != null ? next2.getId() : null;
                            if (serie != null) {
                                watchType = WatchType.SeriesEpisode;
                            } else {
                                serie = str;
                            }
                            viewModel6.pageKey = serie;
                            // Branches on the raw ordinal of the watch type. Ordinals 0, 1, 3 and
                            // 5 post page code 3; ordinal 4 posts code 4; ordinals 2 and 8 post
                            // code 5; ordinals 6 and 7 post code 6; any other ordinal posts
                            // nothing. Reordering the WatchType constants changes which code each
                            // type posts.
                            int ordinal = watchType.ordinal();
                            LiveEventSource liveEventSource = viewModel6.pageEvents;
                            switch (ordinal) {
                            case 0:
                            case 1:
                            case 3:
                            case 5:
                                liveEventSource.post(new ContentLiveDataSource(serie, 3));
                                return;
                            case 4:
                                liveEventSource.post(new ContentLiveDataSource(serie, 4));
                                return;
                            case 2:
                            case 8:
                                liveEventSource.post(new ContentLiveDataSource(serie, 5));
                                return;
                            case 6:
                            case 7:
                                // This case passes the content id str, not pageKey, even when the
                                // key was taken from the next item.
                                liveEventSource.post(new ContentLiveDataSource(str, 6));
                                return;
                            default:
                                return;
                            }
                        }
                    }
                }
                return;
            case 1:
                PodcastWithEpisodes podcastWithEpisodes = (PodcastWithEpisodes) obj;
                ActivityCompanion companion = TorreLixDetailActivity.Companion;
                i4.a.b0(this.activity, "this$0");
                // The podcast-specific work runs only when i4.a.P returns false for activeItem.i
                // and the new value; otherwise the update is ignored.
                if (!i4.a.P(this.activity.getViewModel().uiState.activeItem.i, podcastWithEpisodes)) {
                    this.activity.getViewModel().uiState.activeItem.f(podcastWithEpisodes);
                    if (podcastWithEpisodes != null) {
                        // For a non-null podcast the activity loads its image, and the background
                        // view is cleared before the podcast image is loaded into it.
                        this.activity.loadImage(podcastWithEpisodes);
                        this.activity.getBinding().overlayLayout.setClipToOutline(true);
                        this.activity.getBinding().backgroundImage.setImageDrawable(null);
                        ImageView imageView = this.activity.getBinding().backgroundImage;
                        i4.a.a0(imageView, "podcastImage");
                        ContentUtilsKt.loadImage(imageView, podcastWithEpisodes.podcast.image, null, 6);
                    }
                    // The adapter is refreshed even when the new value is null.
                    this.activity.updateAdapter();
                    return;
                }
                return;
            case 2:
                ImageContent broadcast3 = (ImageContent) obj;
                ActivityCompanion companion2 = TorreLixDetailActivity.Companion;
                i4.a.b0(this.activity, "this$0");
                // Only a SeriesWithEpisodes whose series type is Film takes the film path. Null,
                // plain image content and series of other types go to the else branch. On the film
                // path the view model reloads content under the current content id with the Film
                // watch type.
                SeriesWithEpisodes seriesWithEpisodes = broadcast3 instanceof SeriesWithEpisodes ? (SeriesWithEpisodes) broadcast3 : null;
                Series series = seriesWithEpisodes != null ? seriesWithEpisodes.series : null;
                ProgramType programType = series != null ? series.type : null;
                ProgramType programType2 = ProgramType.Film;
                if (programType == programType2) {
                    TorreLixViewModel viewModel7 = this.activity.getViewModel();
                    Object contentId = this.activity.getViewModel().contentIdInput.getValue();
                    i4.a.Y(contentId);
                    viewModel7.setContent((String) contentId, WatchType.Film);
                } else {
                    this.activity.getViewModel().uiState.activeItem.f(broadcast3);
                }
                return;
            case 3:
                StatusResult statusResult = (StatusResult) obj;
                ActivityCompanion companion3 = TorreLixDetailActivity.Companion;
                i4.a.b0(this.activity, "this$0");
                i4.a.b0(statusResult, "it");
                // Loading turns isLoading on, and Success and Error turn it off. On Error the
                // empty view is shown only while currentItem.i is null.
                switch (statusResult.status) {
                    case Loading:
                        this.activity.getViewModel().uiState.isLoading.f(true);
                        return;
                    case Success:
                        this.activity.getViewModel().uiState.isLoading.f(false);
                        return;
                    case Error:
                        this.activity.getViewModel().uiState.isLoading.f(false);
                        if (this.activity.getViewModel().uiState.currentItem.i == null) {
                            this.activity.getBinding().emptyView.show(this.activity);
                        }
                        return;
                    default:
                        return;
                }
            case 4:
                ScopedRequest broadcast5 = (ScopedRequest) obj;
                ActivityCompanion companion4 = TorreLixDetailActivity.Companion;
                i4.a.b0(this.activity, "this$0");
                i4.a.b0(broadcast5, "it");
                // Success with a JWT in the token starts playback for the current content's mid;
                // the JWT is only checked for presence and is not passed on. A missing JWT, or
                // missing content, shows the overlay instead.
                switch (broadcast5.status) {
                    case Loading:
                        this.activity.getViewModel().uiState.isStreamLoading.f(true);
                        return;
                    case Success:
                        this.activity.getViewModel().uiState.isStreamLoading.f(false);
                        StreamTokenResponse streamToken = (StreamTokenResponse) broadcast5.data;
                        String jwt = streamToken != null ? streamToken.getJwt() : null;
                        if (jwt != null) {
                            BroadcastItem data = this.activity.getViewModel().content.getValue();
                            if (data == null) {
                                this.activity.showOverlay();
                                return;
                            }
                            String streamMid = data.getMid();

                            PlayerScreenBinding binding = this.activity.getBinding();
                            TorreLixFunction function = new TorreLixFunction(this.activity, 1);
                            NpoPlayerContainer player = binding.playerContainer;
                            i4.a.b0(streamMid, "streamMid");
                            // Playback goes ahead only when i4.a.P returns false for the mid and
                            // the player's sourceUrl. isPlayerInitialized is reset before play is
                            // called with code 7.
                            if (i4.a.P(streamMid, player.sourceUrl)) {
                                return;
                            }
                            player.isPlayerInitialized.set(false);
                            // The player fetches the stream link of the stream and plays it.
                            player.play(new ContentRequest(streamMid, 7));
                            return;
                        }
                        this.activity.showOverlay();
                        return;
                    case Error:
                        // No retry happens here: the stream loading flag goes off and the error
                        // flag goes on.
                        this.activity.getViewModel().uiState.isStreamLoading.f(false);
                        this.activity.getViewModel().uiState.hasStreamError.f(true);
                        return;
                    default:
                        return;
                }
            case 5:
                StatusResult statusResult2 = (StatusResult) obj;
                ActivityCompanion companion5 = TorreLixDetailActivity.Companion;
                i4.a.b0(this.activity, "this$0");
                i4.a.b0(statusResult2, "it");
                // Only Loading is acted on, marking the activity as started. Case 6 clears the
                // flag again after it has computed the next item.
                switch (statusResult2.status) {
                    case Loading:
                        this.activity.isStarted = true;
                        return;
                    default:
                        return;
                }
            case 6:
                List list = (List) obj;
                ActivityCompanion companion6 = TorreLixDetailActivity.Companion;
                i4.a.b0(this.activity, "this$0");
                i4.a.b0(list, "it");
                // The adapter is refreshed first. The current item is then looked up by id in the
                // new list, and its neighbour becomes the view model's next item.
                this.activity.updateAdapter();
                TorreLixViewModel viewModel8 = this.activity.getViewModel();
                BroadcastItem current = (BroadcastItem) viewModel8.uiState.currentItem.i;
                BroadcastItem broadcastItem2 = null;
                if (current != null) {
                    Iterator it = list.iterator();
                    int i = 0;
                    // A linear search: i stops at the first matching id, or becomes -1 when
                    // nothing matches.
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        } else if (i4.a.P(((BroadcastItem) it.next()).getId(), current.getId())) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (i >= 0) {
                        // Podcasts continue with the following entry, other content with the preceding one.
                        if ((current instanceof Podcast ? true : current instanceof PodcastWithEpisodes) || (current instanceof PodcastEpisode)) {
                            // For example, in a list of 3 with a podcast at index 1, index 2 is
                            // chosen; a podcast at index 2 has no following entry, so the next
                            // item stays null.
                            int i2 = i + 1;
                            if (i2 < list.size()) {
                                broadcastItem2 = (BroadcastItem) list.get(i2);
                            }
                        } else {
                            // Non-podcast content at index 0 has no preceding entry, so the next
                            // item stays null.
                            int i3 = i - 1;
                            if (i3 >= 0) {
                                broadcastItem2 = (BroadcastItem) list.get(i3);
                            }
                        }
                    }
                }
                // Overwritten on every list update, and set to null when there is no current item,
                // no match or no neighbour.
                viewModel8.nextItem = broadcastItem2;
                this.activity.isStarted = false;
                return;
            default:
                Boolean bool = (Boolean) obj;
                ActivityCompanion companion7 = TorreLixDetailActivity.Companion;
                i4.a.b0(this.activity, "this$0");
                // The empty view is shown only when i4.a.P holds for the value against
                // Boolean.FALSE; any other value leaves the screen unchanged.
                if (i4.a.P(bool, Boolean.FALSE)) {
                    this.activity.getBinding().emptyView.show(this.activity);
                    return;
                }
                return;
        }
    }
}
