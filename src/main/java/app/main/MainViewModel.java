/*
 * Holds the main screen's state: the title holder, the selected tab starting at the first
 * MainNavItem, a per-tab fragment cache and a live count of saved favorites. The constructor
 * builds that count as Room LiveData and launches prefetchAll in the view model's scope, which is
 * cancelled when the view model is cleared.
 */
package app.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.dao.FavoriteLoader;
import app.dao.TwilightManager;
import app.sync.FavoriteRepository;
import app.ui.base.BaseViewModel;

import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class MainViewModel extends BaseViewModel {
    public final MainViewData viewData = new MainViewData();

    /**
     * values()[0] is the first declared constant, so the starting tab follows the declaration
     * order of MainNavItem.
     */
    public final MutableLiveData<MainNavItem> selectedTab = new MutableLiveData<>(MainNavItem.values()[0]);

    public final HashMap<MainNavItem, BaseZappFragment<?, ?, ?>> cache;

    public final LiveData favoriteCount;

    public boolean loaded;

    public MainViewModel() {
        HashMap linkedHashMap = new HashMap();
        this.cache = linkedHashMap;
        TwilightManager dao = FavoriteRepository.favoriteStore;
        // The count query has no parameters, so it is acquired with zero bind slots.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Favorite", 0);
        // Observed count, re-queried whenever the Favorite table changes.
        favoriteCount = ((RoomDatabase) dao.state).getInvalidationTracker().createLiveData(new String[]{"Favorite"}, false, new FavoriteLoader(dao, query, 1));

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PrefetchAllLambdaKt.prefetchAll((CoroutineScope) scope, continuation));
    }
}
