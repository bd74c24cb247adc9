package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import checks.NullChecks;
import nl.renrivik.ui.common.control.ZappSwitch;
import settings.SettingsPresenter;

/**
 * Forwards a switch's checked state to the settings presenter. The branch value picks which
 * switch.
 */
public final class SwitchCheckedListener implements InverseBindingListener {
    public final int branch;
    public final SettingsBinding binding;

    @Override // androidx.databinding.InverseBindingListener
    public final void f() {
        ObservableBoolean videoOnWifi;
        ObservableBoolean pushFavorites;
        int i = this.branch;
        boolean hasPresenter = false;
        SettingsBinding settingsBinding = this.binding;
        switch (i) {
            case 0: {
                ZappSwitch zappSwitch = settingsBinding.videoOnWifiSwitch;
                NullChecks.checkNotNullParameter(zappSwitch, "<this>");
                boolean isChecked = zappSwitch.checked;
                SettingsPresenter settingsPresenter = settingsBinding.presenter;
                if (settingsPresenter != null) {
                    hasPresenter = true;
                }
                // If the presenter or its target field is null, the change is dropped without any
                // effect.
                if (!hasPresenter || (videoOnWifi = settingsPresenter.videoOnWifi) == null) {
                    return;
                }
                videoOnWifi.f(isChecked);
                return;
            }
            default: {
                ZappSwitch zappSwitch = settingsBinding.pushFavoritesSwitch;
                NullChecks.checkNotNullParameter(zappSwitch, "<this>");
                boolean isChecked = zappSwitch.checked;
                SettingsPresenter settingsPresenter = settingsBinding.presenter;
                if (settingsPresenter != null) {
                    hasPresenter = true;
                }
                if (!hasPresenter || (pushFavorites = settingsPresenter.pushFavorites) == null) {
                    return;
                }
                pushFavorites.f(isChecked);
                return;
            }
        }
    }

    /**
     * Any branch other than 0 falls through to the push-favorites case.
     */
    public SwitchCheckedListener(SettingsBinding settingsBinding, int i) {
        this.branch = i;
        this.binding = settingsBinding;
    }
}
