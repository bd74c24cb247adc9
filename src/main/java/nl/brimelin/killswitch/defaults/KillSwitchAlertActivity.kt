/*
 * Reads an alert type and a kill switch config from the launching intent each time the activity
 * resumes. It then shows one of two dialogs that cannot be cancelled: an update prompt whose
 * button is handled by OpenStoreClickListener, or an end-of-life notice with no buttons. Back
 * presses are swallowed, so the user cannot leave the dialog or the activity.
 */
package nl.brimelin.killswitch.defaults

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.killswitch3.AlertType
import app.killswitch3.OpenStoreClickListener
import app.killswitch2.KillSwitchConfig
import nl.renrivik.R

/**
 * Shows the non-cancelable kill switch dialog (update required or end of life)
 * described by the intent extras.
 */
internal class KillSwitchAlertActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies when the window and layout are
        // created.
        setTheme(R.style.Theme_AppCompat_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kill_switch_alert)
    }

    override fun onResume() {
        super.onResume()
        val alert = intent.getSerializableExtra("alertIntent") as? AlertType
        val config = intent.getParcelableExtra("killSwitchConfig") as? KillSwitchConfig
        // A missing extra, or one of the wrong type, makes the safe cast yield null, and then no
        // dialog is shown.
        if (alert == null || config == null) {
            return
        }
        // Both dialogs use the same theme from the config.
        val theme = config.dialogThemeRes
        when (alert) {
            AlertType.UPDATE_REQUIRED -> {
                val builder = AlertDialog.Builder(this, theme)
                    .setTitle(config.updateRequiredTitle)
                    .setMessage(config.updateRequiredText)
                    .setPositiveButton(config.updateRequiredButtonText, OpenStoreClickListener(this, config))
                    .setCancelable(false) // prevents dismissing via back press or tap outside
                builder.create().show()
            }
            // With no button and no cancel, the end-of-life dialog stays on screen.
            AlertType.END_OF_LIFE -> {
                val dialog = AlertDialog.Builder(this, theme)
                    .setTitle(config.endOfLifeTitle)
                    .setMessage(config.endOfLifeText)
                    .setCancelable(false)
                    .create()
                dialog.show()
            }
            else -> {}
        }
    }

    /**
     * The empty override keeps the activity on screen instead of finishing it.
     */
    override fun onBackPressed() {
        // back button will not do anything
    }
}
