/*
 * Builds, on each invoke, the LiveData that one detail-screen state reads, choosing its source by
 * kind.
 */
package t0;

import androidx.lifecycle.LiveData;
import app.broadcast.BroadcastItem;
import app.sync.FavoriteRepository;
import app.sync.IncrementSeriesCountJob;
import app.sync.SeriesRepository;
import app.watch.TorreLixViewModel;
import kotlin.jvm.functions.Function0;

/**
 * A source of the detail screen's states, by kind: 25 whether the shown item is a favourite, 26
 * the load of its series' first page of episodes.
 */
public final class ViewTask implements Function0<LiveData<?>> {
    public final int kind;
    public final TorreLixViewModel viewModel;
    public final Object arg;

    public ViewTask(int kind, TorreLixViewModel viewModel, Object arg) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.arg = arg;
    }

    @Override
    public LiveData<?> invoke() {
        if (kind == 26) {
            // Kind 26 takes arg as a series id and loads through an increment job built with it.
            return SeriesRepository.INSTANCE.loadAsLiveData(new IncrementSeriesCountJob((String) arg, true)::execute);
        }
        // Kind 25 takes the id from a BroadcastItem, and any kind other than 26 takes arg as the
        // id itself.
        String id = kind == 25 ? ((BroadcastItem) arg).getId() : (String) arg;
        return FavoriteRepository.observeIsFavorite(id);
    }
}
