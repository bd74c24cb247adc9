package t0;

import androidx.lifecycle.LiveData;
import app.broadcast.BroadcastItem;
import app.sync.FavoriteRepository;
import app.watch.TorreLixViewModel;
import kotlin.jvm.functions.Function0;

/**
 * A source of the detail screen's favourite states, by kind: 25 whether the shown item is a
 * favourite, 26 whether its series is followed.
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
        String id = kind == 25 ? ((BroadcastItem) arg).getId() : (String) arg;
        return FavoriteRepository.observeIsFavorite(id);
    }
}
