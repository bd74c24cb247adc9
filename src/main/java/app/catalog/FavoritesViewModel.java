package app.catalog;

import androidx.databinding.ObservableBoolean;

import app.dao.FavoriteLoader;
import app.dao.TwilightManager;

import network.DefaultLimiter;

import app.resolve.Database2;
import app.resolve.SqlQuery;
import app.resolve.WindowInfo;

import app.sync.FavoriteRepository;

import app.ui.base.BaseViewModel;

import java.util.ArrayList;

public final class FavoritesViewModel extends BaseViewModel {

    public final DefaultLimiter converter;
    public final ArrayList items;
    public final WindowInfo favorites;

    public FavoritesViewModel() {
        new ObservableBoolean(false);
        TwilightManager twilightManager = FavoriteRepository.favoriteStore;
        // No bind arguments, hence the count of 0.
        final SqlQuery sqlQuery = SqlQuery.acquire(0, "SELECT * FROM Favorite");
        // The live data watches the "Favorite" table, so changes to it re-run the query; the name
        // must match the table in the SQL.
        favorites = ((Database2) twilightManager.database).invalidationTracker.createLiveData(new String[]{"Favorite"}, false, new FavoriteLoader(twilightManager, sqlQuery, 0));
        converter = new DefaultLimiter();
        items = new ArrayList();

    }
}
