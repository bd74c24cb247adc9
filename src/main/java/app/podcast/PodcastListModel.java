/*
 * View model that exposes every Podcast row as LiveData from the Room database reached through
 * PodcastRepository.podcastDao, plus a DefaultLimiter in sharedState.
 */
package app.podcast;

import androidx.databinding.ObservableBoolean;

import app.dao.PodcastDao;
import app.dao.PodcastQueryTask;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.sync.PodcastRepository;
import app.ui.base.BaseViewModel;

import network.DefaultLimiter;

public final class PodcastListModel extends BaseViewModel {
    public final LiveData podcasts;
    public final DefaultLimiter sharedState;

    public PodcastListModel() {
        new ObservableBoolean(false);
        // PodcastRepository.podcastDao is read when the model is constructed, so it must already
        // be set by then.
        PodcastDao podcastDao = PodcastRepository.podcastDao;
        // The query has no bind arguments, which is why the argument count passed to acquire is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Podcast", 0);
        // The LiveData re-runs PodcastQueryTask whenever the Podcast or PodcastEpisode table is
        // invalidated, and true makes each run happen inside a transaction.
        this.podcasts = ((RoomDatabase) podcastDao.db).getInvalidationTracker().createLiveData(
                new String[]{"PodcastEpisode", "Podcast"}, true, new PodcastQueryTask(podcastDao, query, 2));
        this.sharedState = new DefaultLimiter();
    }
}
