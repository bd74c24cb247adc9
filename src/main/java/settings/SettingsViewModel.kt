/*
 * Owns the presenter and passes its switch states on when asked.
 */
package settings

import app.model.PushPreferences
import app.sync.PushTopicSubscriptions
import app.ui.base.BaseViewModel

/**
 * The settings screen's view model: the presenter that the switches bind to.
 */
class SettingsViewModel : BaseViewModel() {
    val presenter = SettingsPresenter()

    /**
     * Applies the push switches as they stand now to the stored settings and the push topics.
     */
    fun reload() {
        // Only the three push switches are passed, in the order master, events, favourites; the
        // video-on-wifi switch is not.
        PushTopicSubscriptions.applyPushSettings(
            PushPreferences(presenter.pushMaster.get(), presenter.pushEvents.get(), presenter.pushFavorites.get())
        )
    }
}
