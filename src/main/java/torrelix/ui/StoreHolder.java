/*
 * View model that fetches the watch-structure LiveData from WatchStructureRepository once, at
 * construction, and exposes it as the database field.
 */
package torrelix.ui;

import app.sync.WatchStructureRepository;

import app.ui.base.BaseViewModel;

public final class StoreHolder extends BaseViewModel {
    public final androidx.lifecycle.LiveData database;

    public StoreHolder() {
        WatchStructureRepository watchStructureRepository = WatchStructureRepository.INSTANCE;
        this.database = watchStructureRepository.watchStructure();
    }
}
