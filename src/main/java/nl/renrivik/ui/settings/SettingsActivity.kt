package nl.renrivik.ui.settings

import android.os.Bundle
import app.ui.base.PlayerHost
import app.databinding.FrameToolbarBinding as ActivitySettingsBinding
import navigation.ActivityCompanion
import nl.renrivik.R
import observables.observeChanges
import settings.SettingsController
import settings.SettingsViewModel
import tracking.OnOffEvent
import tracking.ScreenType

class SettingsActivity : PlayerHost<ActivitySettingsBinding, SettingsViewModel>(), SettingsController {
    override fun getLayoutId(): Int = R.layout.activity_settings

    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java

    override fun getScreenType(): ScreenType? = ScreenType.Settings

    /*
     * Lifecycle routines
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding and view model come from the base class, so they are used only after
        // super.onCreate.
        super.onCreate(savedInstanceState)

        // intialize Views with Bindings
        viewDataBinding.setController(this)
        viewDataBinding.viewData = getViewModel().viewData

        // The toolbar's back arrow only finishes this activity.
        viewDataBinding.toolbar.setNavigationOnClickListener {finish()}

        // signal UI changes
        getViewModel().volumeNormalisationEnabled.observe(this) {
            sendSwitchNotification(this, "switch_loudness", it)
        }
        getViewModel().surroundSoundEnabled.observe(this) {
            sendSwitchNotification(this, "switch_surround_stereo", it)
        }
        getViewModel().viewData.darkMode.observeChanges {
            sendSwitchNotification(this, "switch_dark_mode", it)
        }
        getViewModel().viewData.theaterMode.observeChanges {
            sendSwitchNotification(this, "switch_theater_mode", it)
        }
        getViewModel().viewData.darkModeFollowSystem.observeChanges {
            sendSwitchNotification(this, "switch_dark_mode_auto", it)
        }
        getViewModel().viewData.playCaptions.observeChanges {
            sendSwitchNotification(this, "switch_captions_active", it)
        }
    }

    companion object {
        @JvmField
        val screenCompanion = ActivityCompanion(9, 0)

        @JvmStatic
        fun getViewModel(activity: SettingsActivity) = activity.getViewModel()

        /**
         * Each switch reports an On or Off event for the settings screen, with action
         * "switchnotification" and the switch's name as its label.
         */
        @JvmStatic
        fun sendSwitchNotification(activity: SettingsActivity, metName: String, value: Boolean) {
            (if (value) OnOffEvent.On else OnOffEvent.Off).send(activity.activityTrackInfo,
                    screenName = ScreenType.Settings.value, action = "switchnotification", label = metName)
        }
    }
}
