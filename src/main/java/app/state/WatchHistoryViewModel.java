/*
 * Exposes three observable sources: the ten most recently updated unfinished watch-history rows
 * whose content type is neither Podcast nor PodcastEpisode, the continue-watching structure from
 * WatchStructureRepository, and an initially empty MutableLiveData. The history SQL is built by
 * hand, with one placeholder per excluded type plus one for the limit. Room's invalidation tracker
 * then re-runs that query whenever the WatchHistory table changes.
 */
package app.state;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import app.watch.WatchType;

import app.dao.WatchHistoryDao;
import app.dao.WatchHistoryQuery;

import network.DefaultLimiter;

import app.broadcast.WatchHistory;
import app.broadcast.WatchStructure;

import java.util.Arrays;

import app.sync.WatchHistoryQueries;
import app.sync.WatchStructureRepository;

import app.ui.base.BaseViewModel;

import java.util.List;

public final class WatchHistoryViewModel extends BaseViewModel {

    public final DefaultLimiter converter;
    public final LiveData<List<WatchStructure>> continueWatching;
    public final MutableLiveData<Object> sourceState;
    public LiveData historyState;
    public final LiveData<List<WatchHistory>> watchHistory;

    public WatchHistoryViewModel() {
        new ObservableBoolean(false);

        final WatchHistoryDao dao = WatchHistoryQueries.watchHistoryDao;
        // The placeholder count and the bind order below both follow this list.
        final List listOfWatchTypes = Arrays.asList(WatchType.Podcast, WatchType.PodcastEpisode);
        WatchHistoryDao dao2 = WatchHistoryQueries.watchHistoryDao;

        final StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM WatchHistory WHERE contentType NOT IN (");
        final int bindCount = listOfWatchTypes.size();
        // Writes bindCount comma-separated ? marks, so with two types the clause reads NOT IN
        // (?,?).
        StringUtil.appendPlaceholders(builder, bindCount);
        builder.append(") AND completed = 0 ORDER BY lastUpdated DESC LIMIT ? ");
        // SQLite bind indices start at 1.
        int i = 1;
        // One slot for each excluded type plus one for LIMIT: 2 + 1 = 3 here.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(builder.toString(), bindCount + 1);
        for (WatchType watchType : (List<WatchType>) listOfWatchTypes) {
            if (watchType == null) {
                sqlQuery.bindNull(i);
            } else {
                // Each type is bound as the string the DAO's converter produces, so it compares
                // against contentType as text.
                sqlQuery.bindString(i, WatchHistoryDao.watchTypeToString(watchType));
            }
            i++;
        }
        // The last slot, index 3 here, receives the row limit of 10.
        sqlQuery.bindLong(bindCount + 1, 10);
        watchHistory = dao2.database.getInvalidationTracker().createLiveData(new String[]{"WatchHistory"}, false, new WatchHistoryQuery(dao2, sqlQuery, 0));

        WatchStructureRepository repository = WatchStructureRepository.INSTANCE;
        continueWatching = repository.watchStructure();
        sourceState = new MutableLiveData<>();
        converter = new DefaultLimiter();

    }
}
