/*
 * Applies a changed settings value according to settingKind. Kind 0 copies push preferences into
 * the presenter, and kind 1 sets videoOnWifi. Kinds 2 to 4 reload the view model and send a
 * general, actions or favorites switch notification. Any other kind saves the presenter's current
 * videoOnWifi to preferences and to PushTopicSubscriptions.
 */
package settings

import app.model.PushPreferences
import app.settings.AppPreferences
import app.sync.PushTopicSubscriptions
import androidx.lifecycle.Observer
import nl.renrivik.ui.settings.SettingsActivity

class SettingsSwitchListener(
    private val activity: SettingsActivity,
    private val settingKind: Int
    ) : (Any?) -> Unit, Observer<Any?> {
    /**
     * Lets one instance serve both as a LiveData Observer and as a plain function.
     */
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(p1: Any?) {
        when(settingKind){
            // push preferences changed
            0 -> {
                // Kind 0 requires a PushPreferences value; null or any other type fails this cast.
                val pushPreferences = p1 as PushPreferences
                val presenter = activity.viewModel.presenter
                presenter.pushMaster.set(pushPreferences.master)
                presenter.pushEvents.set(pushPreferences.events)
                presenter.pushFavorites.set(pushPreferences.favorites)
            }
            // videos on wifi value changed
            1 ->{
                activity.viewModel.presenter.videoOnWifi.set(p1 as Boolean)
            }
            // Kinds 2 and above require a non-null Boolean, even though the else branch of
            // applySetting does not use it.
            2 -> applySetting(p1 as Boolean)
            3 -> applySetting(p1 as Boolean)
            4 -> applySetting(p1 as Boolean)
            else -> applySetting(p1 as Boolean)
        }
    }

    private fun applySetting(isEnabled : Boolean){
        val viewModel = activity.viewModel
        when(settingKind){
            2 -> {
                viewModel.reload()
                SettingsActivity.sendSwitchNotification(activity, "general", isEnabled)
            }
            3 -> {
                viewModel.reload()
                SettingsActivity.sendSwitchNotification(activity, "actions", isEnabled)
            }
            4 -> {
                viewModel.reload()
                SettingsActivity.sendSwitchNotification(activity, "favorites", isEnabled)
            }
            // videos on wifi switch toggled
            else -> {
                val preferences = viewModel.presenter
                // Reads the presenter's stored value rather than isEnabled, so videoOnWifi must
                // already hold the wanted value, for example one set through kind 1.
                val videosOnWiFi = preferences.videoOnWifi.get()
                // Save the current value to the preferences
                AppPreferences.editor.putBoolean("nl.renrivik.prefs.VIDEOS_ON_WIFI", videosOnWiFi).apply()
                PushTopicSubscriptions.videosOnWifi.setValue(videosOnWiFi)
            }
        }
    }
}
