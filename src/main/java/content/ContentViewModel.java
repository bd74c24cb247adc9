/*
 * A view model that, when constructed, asks the popular program repository for its observable list
 * and exposes that LiveData as repository.
 */
package content;

import androidx.databinding.ObservableBoolean;

import app.ui.base.BaseViewModel;

import androidx.lifecycle.LiveData;

import app.sync.PopularProgramRepository;

public final class ContentViewModel extends BaseViewModel {
    public final LiveData repository;

    public ContentViewModel() {
        new ObservableBoolean(false);
        PopularProgramRepository instance = PopularProgramRepository.INSTANCE;
        repository = PopularProgramRepository.observePopularPrograms();
    }
}
