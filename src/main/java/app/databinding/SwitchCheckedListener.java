/*
 * Copies a settings switch's checked state back into the matching ObservableBoolean on the
 * SettingsBinding's presenter. The branch value picks the switch and the observable, with 0 for
 * the video-on-wifi switch. A missing presenter or a null observable makes f() return without
 * writing anything.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import kotlin.jvm.internal.Intrinsics;
import nl.renrivik.ui.common.control.ZappSwitch;
import settings.SettingsPresenter;

public final class SwitchCheckedListener implements InverseBindingListener {
    /**
     * Fixed at construction, so each instance serves exactly one switch.
     */
    public final int branch;
    /**
     * The presenter field is looked up on every call, so a presenter set after construction is
     * picked up.
     */
    public final SettingsBinding binding;

    @Override // androidx.databinding.InverseBindingListener
    public final void f() {
        ObservableBoolean videoOnWifi;
        ObservableBoolean pushMaster;
        ObservableBoolean pushEvents;
        ObservableBoolean pushFavorites;
        int i = this.branch;
        // Set only in case 0 and the default case, where it mirrors presenter != null.
        boolean hasPresenter = false;
        SettingsBinding settingsBinding = this.binding;
        switch (i) {
            case 0: {
                // Here and in the default case, the switch is read before the presenter check.
                // checkNotNullParameter therefore throws on a null switch even when there is no
                // presenter.
                ZappSwitch zappSwitch = settingsBinding.getVideoOnWifiSwitch();
                Intrinsics.checkNotNullParameter(zappSwitch, "<this>");
                boolean isChecked = zappSwitch.getChecked();
                SettingsPresenter settingsPresenter = settingsBinding.presenter;
                if (settingsPresenter != null) {
                    hasPresenter = true;
                }
                if (!hasPresenter || (videoOnWifi = settingsPresenter.getVideoOnWifi()) == null) {
                    return;
                }
                videoOnWifi.f(isChecked);
                return;
            }
            case 19: {
                SettingsPresenter settingsPresenter = settingsBinding.presenter;
                // Cases 19 and 22 check the presenter and observable first and read the switch
                // only after that. A null switch therefore throws only when both are present.
                if (settingsPresenter == null || (pushMaster = settingsPresenter.getPushMaster()) == null) {
                    return;
                }
                pushMaster.f(settingsBinding.getPushMasterSwitch().getChecked());
                return;
            }
            case 22: {
                SettingsPresenter settingsPresenter = settingsBinding.presenter;
                if (settingsPresenter == null || (pushEvents = settingsPresenter.getPushEvents()) == null) {
                    return;
                }
                pushEvents.f(settingsBinding.getPushEventsSwitch().getChecked());
                return;
            }
            default: {
                ZappSwitch zappSwitch = settingsBinding.getPushFavoritesSwitch();
                Intrinsics.checkNotNullParameter(zappSwitch, "<this>");
                boolean isChecked = zappSwitch.getChecked();
                SettingsPresenter settingsPresenter = settingsBinding.presenter;
                if (settingsPresenter != null) {
                    hasPresenter = true;
                }
                if (!hasPresenter || (pushFavorites = settingsPresenter.getPushFavorites()) == null) {
                    return;
                }
                pushFavorites.f(isChecked);
                return;
            }
        }
    }

    /**
     * Branch 19 is push master and 22 push events; any other branch than these and 0 falls through
     * to the push-favorites case.
     */
    public SwitchCheckedListener(SettingsBinding settingsBinding, int i) {
        this.branch = i;
        this.binding = settingsBinding;
    }
}
