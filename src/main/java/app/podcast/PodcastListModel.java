package app.podcast;

import androidx.databinding.ObservableBoolean;

import app.dao.PodcastDao;
import app.dao.PodcastQueryTask;
import app.resolve.Database2;
import app.resolve.SqlQuery;
import app.resolve.WindowInfo;
import app.sync.PodcastRepository;
import app.ui.base.BaseViewModel;

import network.DefaultLimiter;

public final class PodcastListModel extends BaseViewModel {
    public final WindowInfo podcasts;
    public final DefaultLimiter sharedState;

    public PodcastListModel() {
        new ObservableBoolean(false);
        PodcastDao podcastDao = PodcastRepository.podcastDao;
        SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM Podcast");
        // The query runs again whenever the PodcastEpisode or the Podcast table changes, so
        // episode changes also refresh the podcast list.
        this.podcasts = ((Database2) podcastDao.database).invalidationTracker.createLiveData(
                new String[]{"PodcastEpisode", "Podcast"}, true, new PodcastQueryTask(podcastDao, query, 2));
        this.sharedState = new DefaultLimiter();
    }
}
