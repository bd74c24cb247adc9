package app.base;

import androidx.databinding.h_2;

import app.ui.base.BaseViewModel;

public final class StubViewModel extends BaseViewModel {
    public StubViewModel() {
        // The created object is not kept, so this view model holds no state.
        new h_2(false);
    }
}
