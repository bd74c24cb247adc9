/*
 * Exposes the whole Favorite table as LiveData that Room re-queries through FavoriteLoader each
 * time that table is invalidated. The view model also creates a DefaultLimiter and an empty item
 * list.
 */
package app.catalog;

import androidx.databinding.ObservableBoolean;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.dao.TwilightManager;
import app.dao.FavoriteLoader;

import network.DefaultLimiter;

import app.sync.FavoriteRepository;

import app.ui.base.BaseViewModel;

import java.util.ArrayList;

public final class FavoritesViewModel extends BaseViewModel {

    public final DefaultLimiter converter;
    public final ArrayList items;
    public final LiveData favorites;

    public FavoritesViewModel() {
        new ObservableBoolean(false);
        TwilightManager favoriteDao = FavoriteRepository.favoriteStore;
        // Zero bind arguments, because the SQL has no placeholders.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM Favorite", 0);
        // Room's createLiveData takes the watched table names, an inTransaction flag (false here)
        // and the callable that runs the query.
        favorites = ((RoomDatabase) favoriteDao.database).getInvalidationTracker().createLiveData(new String[]{"Favorite"}, false, new FavoriteLoader(favoriteDao, sqlQuery, 0));
        converter = new DefaultLimiter();
        items = new ArrayList();

    }
}
