/*
 * Sets up the settings screen. The layout is bound to this activity as controller and to the view
 * model's presenter. The stored push and video-on-Wi-Fi settings are written to the switches and
 * then observed, and the presenter's four switches are watched for changes. Each source has its
 * own SettingsSwitchListener index: 0 and 1 for the stored values, 2 to 5 for the switches. The
 * companion sends the On or Off analytics event for a switch.
 */
package nl.renrivik.ui.settings

import android.os.Bundle
import app.ui.base.PlayerHost
import app.databinding.FrameToolbarBinding as ActivitySettingsBinding
import navigation.ActivityCompanion
import nl.renrivik.R
import observables.observeChanges
import settings.SettingsController
import settings.SettingsSwitchListener
import settings.SettingsViewModel
import app.navigation.AnalyticsEvent2
import app.navigation.AnalyticsScreen
import app.sync.PushTopicSubscriptions

class SettingsActivity : PlayerHost<ActivitySettingsBinding, SettingsViewModel>(), SettingsController {
    override fun getLayoutId(): Int = R.layout.activity_settings

    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java

    override fun getScreenType(): AnalyticsScreen? = AnalyticsScreen.Settings

    /*
     * Lifecycle routines
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // intialize Views with Bindings
        binding.controller = this
        binding.presenter = viewModel.presenter
        // Rebinds every expression, so the controller and presenter set just above reach the
        // layout at once.
        binding.invalidateAll()

        binding.toolbar.setNavigationOnClickListener {finish()}

        // stored settings into the switches, before the change signals below are attached, so
        // opening the screen neither re-applies nor reports them
        SettingsSwitchListener(this, 0).invoke(PushTopicSubscriptions.pushSettings.value)
        SettingsSwitchListener(this, 1).invoke(PushTopicSubscriptions.videosOnWifi.value)
        // Passing the activity as owner ties these two observers to its lifecycle.
        PushTopicSubscriptions.pushSettings.observe(this, SettingsSwitchListener(this, 0))
        PushTopicSubscriptions.videosOnWifi.observe(this, SettingsSwitchListener(this, 1))

        // signal UI changes
        val presenter = viewModel.presenter
        presenter.pushMaster.observeChanges(SettingsSwitchListener(this, 2))
        presenter.pushEvents.observeChanges(SettingsSwitchListener(this, 3))
        presenter.pushFavorites.observeChanges(SettingsSwitchListener(this, 4))
        presenter.videoOnWifi.observeChanges(SettingsSwitchListener(this, 5))
    }

    companion object : ActivityCompanion(9, 0) {
        @JvmField
        val screenCompanion = ActivityCompanion(9, 0)

        /**
         * Sends On for true and Off for false, on the Settings screen, with a fixed program id and
         * metName as the option id; for example, value false with metName x sends Off with option
         * x.
         */
        @JvmStatic
        fun sendSwitchNotification(activity: SettingsActivity, metName: String, value: Boolean) {
            (if (value) AnalyticsEvent2.On else AnalyticsEvent2.Off).send(activity.pageTracker,
                    level1 = AnalyticsScreen.Settings.value, programId = "switchnotification", optionIds = metName)
        }
    }
}
