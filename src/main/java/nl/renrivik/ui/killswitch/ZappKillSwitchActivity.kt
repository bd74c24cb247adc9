/*
 * Blocks use of the app. On each resume it reads the alert type from the "alertIntent" extra and
 * shows either an update dialog that opens the store page or an end-of-life dialog. Back presses
 * are swallowed, so back does not leave the screen.
 */
package nl.renrivik.ui.killswitch

import app.killswitch3.AlertType
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dialog.openInGooglePlay
import dialog.showAlertDialog
import nl.renrivik.R

class ZappKillSwitchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kill_switch)
    }

    override fun onResume() {
        super.onResume()
        // Reading in onResume shows the dialog again on every return to the screen. A missing
        // extra, or one of another type, shows nothing.
        val alertType = intent.getSerializableExtra("alertIntent") as? AlertType
        if (alertType == null) {
            return
        }
        if (alertType == AlertType.UPDATE_REQUIRED) {
            showAlertDialog(
                this,
                getString(R.string.killswitch_update_required_title),
                getString(R.string.killswitch_update_required_text),
                getString(R.string.killswitch_update_required_button_text),
                onButtonClick = {
                    openInGooglePlay(this)
                }
            )
        } else if (alertType == AlertType.END_OF_LIFE) {
            showAlertDialog(
                this,
                getString(R.string.killswitch_end_of_life_title),
                getString(R.string.killswitch_end_of_life_text)
            )
        }
    }

    override fun onBackPressed() {
        // Do nothing
    }
}
