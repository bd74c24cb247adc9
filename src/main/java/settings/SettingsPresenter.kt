package settings

import androidx.databinding.ObservableBoolean

/**
 * The state of the settings switches, bound two-way by the settings layout.
 */
class SettingsPresenter {
    @JvmField
    val videoOnWifi = ObservableBoolean(false)

    @JvmField
    val pushMaster = ObservableBoolean(false)

    @JvmField
    val pushEvents = ObservableBoolean(false)

    @JvmField
    val pushFavorites = ObservableBoolean(false)
}
