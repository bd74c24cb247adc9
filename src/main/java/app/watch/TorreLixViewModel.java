package app.watch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.ui.base.BaseViewModel;
import app.broadcast.Broadcast;
import app.broadcast.BroadcastItem;
import app.broadcast.WatchHistory;
import app.model.ProgramType;
import network.DefaultLimiter;
import app.sync.LiveBroadcastRepository;
import app.sync.WatchHistoryQueries;
import app.util.RunInScopeKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

import app.broadcast.LiveBroadcast;
import app.sync.FavoriteRepository;
import app.sync.ReactionQueries;
import app.broadcast.Film;
import app.broadcast.PodcastEpisode;
import app.model.ItemType;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TorreLixViewModel extends BaseViewModel {
    public String currentContentId;
    public WatchType currentType;
    public WatchType contentType;
    public BroadcastItem currentContent;
    public String lastRequestedId;
    public final TorreLixDetailViewData viewData = new TorreLixDetailViewData();
    public final MutableLiveData contentIdInput = new MutableLiveData();
    public final DefaultLimiter loadRequests = new DefaultLimiter();
    public final DefaultLimiter saveEvents = new DefaultLimiter();
    public final DefaultLimiter errorEvents = new DefaultLimiter();
    public final DefaultLimiter messageEvents = new DefaultLimiter();
    public final DefaultLimiter dismissEvents = new DefaultLimiter();
    public final LiveData contentHistory;
    public final MediatorLiveData detailLiveData = new MediatorLiveData();
    public final DefaultLimiter tryAgainEvents = new DefaultLimiter();
    public final DefaultLimiter autoNextEvents = new DefaultLimiter();
    public final DefaultLimiter bookmarkEvents = new DefaultLimiter();
    public final MutableLiveData pendingCount = new MutableLiveData(0);
    public final AtomicBoolean loadingFlag = new AtomicBoolean();
    /** Set when the user picked the next item from the list. */
    public final AtomicBoolean manualSelection = new AtomicBoolean();
    /** The steps of the screen's flow that were reached. */
    public final flow.FlowTracker flowTracker = new flow.FlowTracker();
    /** The reactions that the user picks on the content: each one posted is stored and sent. */
    public final j2.LiveEventSource updates = new j2.LiveEventSource();
    public final DefaultLimiter openEvents = new DefaultLimiter();
    public final DefaultLimiter closeEvents = new DefaultLimiter();
    public final LiveData dispatcher = LiveBroadcastRepository.INSTANCE.liveBroadcasts();
    public final MutableLiveData sessionCounter = new MutableLiveData(0);

    /* The streams of the detail screen, under the names that it reads them by. */
    public final DefaultLimiter playerErrors = errorEvents;
    public final DefaultLimiter navigation = openEvents;
    public final DefaultLimiter playbackRequests = tryAgainEvents;
    public final LiveData<List<LiveBroadcast>> liveItems = dispatcher;
    public final MutableLiveData groups = pendingCount;
    public final MutableLiveData listChanges = sessionCounter;
    public final DefaultLimiter itemChanges = saveEvents;
    public final DefaultLimiter favoriteEvents = messageEvents;
    /** The loaded content, following each load request. */
    public final LiveData<BroadcastItem> content;
    /** The list under the content, following the content. */
    public final LiveData<List<BroadcastItem>> relatedContent;
    /** The watch history of the content. */
    public final LiveData progressChanges;
    public final LiveData historyChanges;
    public final LiveData progress;
    /** Whether the content is a favourite: the count of its favourite rows. */
    public final LiveData favoriteStates;
    /** The reaction of the content, stored under its mid. */
    public final LiveData bookmarkStates;
    /** The content whose page view was tracked last. */
    public String currentPageId;

    /* The state that the screen's observer keeps (TorreLixObserver). */
    public final DetailUiState uiState = new DetailUiState(viewData);
    public final MutableLiveData displayedItem = new MutableLiveData();
    public final j2.LiveEventSource sourceEvents = new j2.LiveEventSource();
    public final j2.LiveEventSource itemTasks = new j2.LiveEventSource();
    public final j2.LiveEventSource videoSerieTasks = new j2.LiveEventSource();
    public final j2.LiveEventSource videoSerieEvents = new j2.LiveEventSource();
    public final j2.LiveEventSource nonVideoSerieEvents = new j2.LiveEventSource();
    public final j2.LiveEventSource serieEvents = new j2.LiveEventSource();
    public final j2.LiveEventSource pageEvents = new j2.LiveEventSource();
    public final AtomicBoolean pendingPodcastDialog = new AtomicBoolean();
    public WatchType nextWatchType;
    /** The item that plays after the shown one (see TorreLixObserver, kind 6). */
    public BroadcastItem nextItem;
    /** The key under which the page was tracked. */
    public String pageKey;

    /**
     * Every id posted to contentIdInput switches contentHistory to that id's watch history.
     */
    public TorreLixViewModel() {
        // History follows the requested content id
        this.contentHistory = Transformations.switchMap(this.contentIdInput, id -> WatchHistoryQueries.watchHistoryById((String) id));
        // An equal content (a series with the same latest episode) is not handed on again.
        this.content = Transformations.distinctUntilChanged(Transformations.switchMap(this.loadRequests, request -> (LiveData<BroadcastItem>) ((LiveDataLoader) request).invoke()));
        this.relatedContent = Transformations.switchMap(this.content, RelatedContent::relatedContentOf);
        this.progressChanges = this.contentHistory;
        this.historyChanges = this.contentHistory;
        this.progress = this.contentHistory;
        this.favoriteStates = Transformations.switchMap(this.contentIdInput, id -> FavoriteRepository.observeIsFavorite((String) id));
        this.bookmarkStates = Transformations.switchMap(this.content, item -> item == null ? null
                : ReactionQueries.reactionById(item.getMid(), item instanceof Film ? ItemType.Film
                        : item instanceof PodcastEpisode ? ItemType.PodcastEpisode : ItemType.SeriesEpisode));
    }

    /**
     * Resets the state tied to the previous content before queuing a load at offset 0 for the new
     * id.
     */
    public final void setContent(String id, WatchType type) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        this.contentIdInput.setValue(id);
        this.currentType = type;
        this.contentType = type;
        // Cleared so stale content is not used until the new load arrives.
        this.currentContent = null;
        this.viewData.showAutoNextProgress.set(false);
        this.loadRequests.emit(new LiveDataLoader(id, 0, type));
    }

    /** The type of the content that is shown. */
    public final WatchType getWatchType() {
        return this.currentType;
    }

    public final boolean isPlayingVideo() {
        WatchType watchType = this.currentType;
        // A type of null, meaning nothing has been set yet, counts as not video.
        return watchType != null && watchType.isVideoContent();
    }

    /**
     * Nothing is written once the history is marked completed, before the 10-second mark, or while
     * no item is loaded.
     */
    public final void saveProgress(Long playerDuration, long currentPosition) {
        BroadcastItem item;
        LiveData liveData = this.contentHistory;
        WatchHistory existingHistory = (WatchHistory) liveData.getValue();
        ProgramType contentProgramType = null;
        if (!(existingHistory != null && existingHistory.completed) && currentPosition >= 10000 && (item = (BroadcastItem) this.viewData.item.i) != null) {
            // Prefers the player's duration and falls back to the item's stored duration.
            long contentDuration = playerDuration != null ? playerDuration.longValue() : item.getContentDuration();
            // Counts as completed from 97% on or within the last 10 seconds
            boolean completed = false;
            // Example: 98,000 ms of 100,000 is 0.98, so it counts as completed. A duration of 0
            // gives infinity or NaN on the ratio, but the 10-second test still catches it.
            if ((double) currentPosition / contentDuration >= 0.97f || contentDuration - currentPosition < 10000) {
                completed = true;
            }
            // Updates the existing entry in place, changing the LiveData's current value without
            // notifying observers.
            WatchHistory history = (WatchHistory) liveData.getValue();
            if (history != null) {
                history.currentPosition = currentPosition;
                history.lastUpdated = new Date().getTime();
                history.completed = completed;
            } else {
                history = null;
            }
            if (history == null) {
                String id = item.getId();
                WatchType resolvedType = this.contentType;
                // Broadcasts are stored under the type of their program
                if (resolvedType == WatchType.Broadcast) {
                    if (item instanceof Broadcast) {
                        contentProgramType = ((Broadcast) item).seriesType;
                        if (contentProgramType == null) {
                            resolvedType = this.contentType;
                        } else {
                            // Series is stored as SeriesEpisode and Film as Film; any other
                            // program type keeps Broadcast.
                            int index = BroadcastSwitchMap.$SwitchMap$model$ProgramType[contentProgramType.ordinal()];
                            if (index == 1) {
                                resolvedType = WatchType.SeriesEpisode;
                            } else if (index == 2) {
                                resolvedType = WatchType.Film;
                            } else {
                                resolvedType = this.contentType;
                            }
                        }
                    } else {
                        resolvedType = this.contentType;
                    }
                }
                history = new WatchHistory(id, item.getMid(), item.getSerie(), resolvedType, item.getProgramTitle(), item.getEpisodeTitle(), currentPosition, contentDuration, new Date().getTime(), item.getImage(), completed);
            }
            if (history != null) {
                // Runs in the background; saving twice writes twice, and the insert adapter
                // decides whether the second write replaces the first.
                RunInScopeKt.runInScope(new SaveContentHistoryAction(history, null));
            }
        }
    }
}
