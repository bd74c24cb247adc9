/*
 * Holds the wall screen's data: broadcasts not hidden from the wall, and all polls. Each is read
 * from the Room database as LiveData, and Room refreshes that LiveData when the tables it reads
 * change. Trigger LiveData and event sources sit alongside for the screen to drive. refresh()
 * rebuilds the broadcast source through BaseViewModel.switchMap, keyed on broadcastsTrigger.
 */
package app.dravaza;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.ui.base.BaseViewModel;
import app.broadcast.Broadcast;
import app.database.relation.PollWithOptions;
import java.util.List;

import app.dao.BulkWriter;
import app.dao.EpisodeLoader;
import app.dao.PollDao;

import app.sync.BroadcastRepository;
import app.sync.PageRepository;

import app.tracking3.LiveEventSource;

public final class SearchState extends BaseViewModel {
    /**
     * Starts null because the constructor never sets it; refresh() reassigns it.
     */
    public LiveData broadcastsSource;
    public LiveData pollsSource;
    public final LiveData<List<Broadcast>> broadcasts;
    public final LiveData<List<PollWithOptions>> polls;
    public final MutableLiveData broadcastsTrigger;
    public final MutableLiveData pollsTrigger;
    public final LiveEventSource errorEvent = new LiveEventSource(0);
    public final LiveEventSource retryEvent = new LiveEventSource(0);
    public final LiveEventSource navigationEvent = new LiveEventSource(0);
    public final MutableLiveData isRefreshing = new MutableLiveData();
    /** The wall's page loads and the reactions sent from it; each runs once when submitted. */
    public final LiveEventSource loadEvent = new LiveEventSource(0);
    public final LiveEventSource reactionEvent = new LiveEventSource(0);
    /** The status of the latest page load, and of the latest error event's work. */
    public final LiveData loadState = loadEvent.results();
    public final LiveData errorState = errorEvent.results();

    public SearchState() {
        new androidx.databinding.ObservableBoolean(false);
        BulkWriter bulkWriter = BroadcastRepository.broadcastDao;
        // getClass() here and below acts as a null check: it throws NullPointerException if the
        // repository's DAO is not set.
        bulkWriter.getClass();
        // The query takes zero bind arguments and returns rows with hiddenFromWall=0, ordered by
        // itemIndex.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Broadcast WHERE hiddenFromWall=0 ORDER BY itemIndex", 0);
        RoomDatabase database = (RoomDatabase) bulkWriter.database;
        // Room's invalidation tracker re-runs the loader whenever the Broadcast table changes
        // while the LiveData is observed. The false flag runs the query outside a transaction.
        this.broadcasts = (LiveData) database.getInvalidationTracker().createLiveData(new String[]{"Broadcast"}, false, new EpisodeLoader(bulkWriter, acquire, 0));
        PollDao pollDao = PageRepository.pageDao;
        pollDao.getClass();
        RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire("SELECT * FROM Poll", 0);
        // Polls are watched on both the PollOption and Poll tables. They load inside a transaction
        // (true), so a poll and its options are read together when either table changes.
        this.polls = (LiveData) pollDao.database.getInvalidationTracker().createLiveData(new String[]{"PollOption", "Poll"}, true, new androidx.loader.content.PollReactionQuery(3, pollDao, acquire2));
        this.broadcastsTrigger = new MutableLiveData();
        this.pollsTrigger = new MutableLiveData();
    }

    public final void refresh() {
        // Clears the refreshing flag before the broadcast source is rebuilt.
        this.isRefreshing.setValue(Boolean.FALSE);
        this.broadcastsSource = BaseViewModel.switchMap(this.broadcastsSource, this.broadcastsTrigger, SourceFactory.Companion.getFLOW_0());
    }
}
