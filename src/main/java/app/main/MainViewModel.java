package app.main;

import androidx.lifecycle.n0_2;

import app.dao.FavoriteLoader;
import app.dao.TwilightManager;
import app.sync.FavoriteRepository;
import app.ui.base.BaseViewModel;

import java.util.HashMap;

import app.resolve.h0_2;
import app.resolve.j0_2;
import app.resolve.l0_2;

public final class MainViewModel extends BaseViewModel {
    public final MainViewData viewData = new MainViewData();

    public final n0_2 selectedTab = new n0_2(a5.m_2.P2(MainNavItem.values()));

    public final HashMap cache;

    public final l0_2 favoriteCount;

    public boolean loaded;

    public MainViewModel() {
        // This is a plain HashMap, so iteration order does not follow insertion order.
        HashMap linkedHashMap = new HashMap();
        this.cache = linkedHashMap;
        TwilightManager dao = FavoriteRepository.dao;
        // COUNT(*) always returns one row, so an empty Favorite table yields 0 rather than no row.
        j0_2 query = j0_2.a(0, "SELECT COUNT(*) FROM Favorite");
        // Observed count, re-queried whenever the Favorite table changes.
        favoriteCount = ((h0_2) dao.database).e.b(new String[]{"Favorite"}, false, new FavoriteLoader(dao, query, 1));

        i4.a.B1(b8.d0_2.x(this), null, new PrefetchAllLambda(null), 3);
    }
}
