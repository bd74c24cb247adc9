/*
 * A BaseViewModel subclass that adds no fields or methods of its own.
 */
package app.base;

import androidx.databinding.ObservableBoolean;

import app.ui.base.BaseViewModel;

public final class StubViewModel extends BaseViewModel {
    public StubViewModel() {
        new ObservableBoolean(false);
    }
}
