/*
 * Holds four observable switch states, all off until the layout or other code sets them.
 */
package settings

import androidx.databinding.ObservableBoolean

/**
 * The state of the settings switches, bound two-way by the settings layout.
 */
class SettingsPresenter {
    val videoOnWifi = ObservableBoolean(false)

    val pushMaster = ObservableBoolean(false)

    val pushEvents = ObservableBoolean(false)

    val pushFavorites = ObservableBoolean(false)
}
