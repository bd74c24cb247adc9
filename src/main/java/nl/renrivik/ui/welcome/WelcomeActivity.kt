/*
 * Shows a welcome screen with two violet confetti streams falling from the top left and top right.
 * Leaving it, whether by back or through the KonfettiController callback the binding can invoke,
 * stores a flag saying the welcome was shown and replaces the whole task with the main screen.
 * Because of that, the user can never navigate back to this screen.
 */
package nl.renrivik.ui.welcome

import app.navigation.AnalyticsScreen
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.databinding.KonfettiBinding
import app.particles.EmitterDuration
import app.particles.EmitterTiming
import app.shapes.DrawableShape
import app.shapes.Size
import app.ui.base.PlayerHost
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.renrivik.R
import nl.renrivik.ui.main.MainActivity
import app.settings.AppPreferences
import app.base.KonfettiController
import app.base.StubViewModel as WelcomeViewModel
import java.util.concurrent.TimeUnit

class WelcomeActivity : PlayerHost<KonfettiBinding, WelcomeViewModel>(), KonfettiController {

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun getViewModelClass(): Class<WelcomeViewModel> {
        return WelcomeViewModel::class.java
    }

    override fun getScreenTracker(): AnalyticsScreen? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enable edge-to-edge system UI
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

        // Add konfetti
        binding.konfettiController = this

        // Konfetti01
        binding.konfettiView.start(
            Party(
                listOf(Size(24, 6.0f, 0.5f), Size(32, 5.0f, 0.5f)),
                listOf(ContextCompat.getColor(this, R.color.violet)),
                listOf(DrawableShape(ContextCompat.getDrawable(this,
                    R.drawable.shape_confetti
                )!!, true, true)),
                Position.Relative(0.2, -0.3),
                EmitterTiming(EmitterDuration(TimeUnit.DAYS)).apply { elapsed = 1f/5 }
            )
        )

        // Konfetti02
        binding.konfettiView.start(
            Party(
                listOf(Size(24, 6.0f, 0.5f), Size(32, 5.0f, 0.5f)),
                listOf(ContextCompat.getColor(this, R.color.violet)),
                listOf(DrawableShape(ContextCompat.getDrawable(this,
                    R.drawable.shape_confetti
                )!!, true, true)),
                Position.Relative(0.8, -0.3),
                EmitterTiming(EmitterDuration(TimeUnit.DAYS)).apply { elapsed = 1f/5 }
            )
        )

    }

    override fun onBackPressed() {
        // Back does not simply finish the activity; it takes the same path as the controller, so
        // the flag is always written.
        markWelcomeShownAndOpenMain()
    }

    override fun markWelcomeShownAndOpenMain() {
        val editor = AppPreferences.editor
        editor.putBoolean("nl.renrivik.prefs.WELCOME_SHOWN_2_0_0", true)
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply()

        // Launch main screen
        MainActivity.createIntent(this)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .also(::startActivity)
        finish()

        // Suppresses the transition animation for this finish.
        overridePendingTransition(0, 0)

    }

    companion object {
        fun createIntent(context: Context) = Intent(context, WelcomeActivity::class.java)
    }
}
