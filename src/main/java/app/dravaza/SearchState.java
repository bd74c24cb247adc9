package app.dravaza;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.n0_2;

import app.ui.base.BaseViewModel;

import app.dao.BulkWriter;
import app.dao.EpisodeLoader;
import app.dao.PollDao;

import app.resolve.j0_2;
import app.resolve.l0_2;

import app.sync.BroadcastRepository;
import app.sync.PageRepository;

import app.tracking3.LiveEventSource;

/**
 * Exposes live query results for broadcasts and polls, plus one-off events and a refreshing flag.
 */
public final class SearchState extends BaseViewModel {
    public h0_2 broadcastsSource;
    public h0_2 pollsSource;
    public final l0_2 broadcasts;
    public final l0_2 polls;
    public final androidx.lifecycle.l0_2 broadcastsTrigger;
    public final androidx.lifecycle.l0_2 pollsTrigger;
    public final LiveEventSource errorEvent = new LiveEventSource(0);
    public final LiveEventSource retryEvent = new LiveEventSource(0);
    public final LiveEventSource navigationEvent = new LiveEventSource(0);
    public final n0_2 isRefreshing = new n0_2();

    public SearchState() {
        new androidx.databinding.ObservableBoolean(false);
        BulkWriter bulkWriter = BroadcastRepository.broadcastDao;
        bulkWriter.getClass();
        // Only broadcasts with hiddenFromWall=0 are listed, in itemIndex order. The query takes no
        // arguments, hence the 0.
        j0_2 acquire = j0_2.a(0, "SELECT * FROM Broadcast WHERE hiddenFromWall=0 ORDER BY itemIndex");
        m1.h0_2 database = (m1.h0_2) bulkWriter.database;
        this.broadcasts = database.e.b(new String[]{"Broadcast"}, false, new EpisodeLoader(bulkWriter, acquire, 0));
        PollDao pollDao = PageRepository.pageDao;
        pollDao.getClass();
        j0_2 acquire2 = j0_2.a(0, "SELECT * FROM Poll");
        // Both PollOption and Poll are named as tables for this query, unlike the single Broadcast
        // table above, and the flag is true here where that query passes false.
        this.polls = pollDao.database.e.b(new String[]{"PollOption", "Poll"}, true, new androidx.loader.content.g_2(3, pollDao, acquire2));
        this.broadcastsTrigger = new androidx.lifecycle.l0_2();
        this.pollsTrigger = new androidx.lifecycle.l0_2();
    }

    /**
     * The refreshing flag is cleared first. Only the broadcast source is rebuilt, and pollsSource
     * is left as it was.
     */
    public final void refresh() {
        this.isRefreshing.k(Boolean.FALSE);
        this.broadcastsSource = BaseViewModel.switchMap(this.broadcastsSource, this.broadcastsTrigger, SourceFactory.BROADCASTS);
    }
}
