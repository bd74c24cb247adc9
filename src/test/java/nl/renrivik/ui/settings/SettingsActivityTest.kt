/*
 * Opens settings from the main screen's toolbar and flips the push switches, checking the values
 * stored in the shared AppPreferences and whether the events switch is enabled. A second test
 * starts the main screen with the migrated flag removed, answers its notification permission
 * request with a grant, and checks that push is turned on and the migration is recorded. The
 * preferences are static and outlive a test, so that test removes the flag again at the end.
 */
package nl.renrivik.ui.settings

import android.Manifest
import android.content.pm.PackageManager
import app.databinding.MainBinding
import app.databinding.SettingsBinding
import app.settings.AppPreferences
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.R
import nl.renrivik.StartApp
import nl.renrivik.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The settings screen, opened from the main screen's toolbar: its push switches change the
 * stored push settings;
 * the first start's notification permission sets them once.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class SettingsActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun pushSwitchesChangeStoredSettings() {
        // The main screen's toolbar item opens the settings.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.binding as MainBinding).toolbar.menu.performIdentifierAction(R.id.menu_settings, 0)
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val binding = activity.binding as SettingsBinding
        // Idles so the bound values reach the switches before they are read.
        ShadowLooper.idleMainLooper()
        // The switch's own view takes the click. Master push is off by default, which keeps the events and favourites switches disabled.
        assertFalse(binding.pushMasterSwitch.checked)
        assertFalse(binding.pushEventsSwitch.isEnabled)

        binding.pushMasterSwitch.getChildAt(0).performClick()
        // Each click is followed by idling, so the stored value and the enabled states update
        // before the asserts.
        ShadowLooper.idleMainLooper()
        // The default is false, so only a stored true passes.
        assertTrue(AppPreferences.preferences.getBoolean("nl.renrivik.prefs.PUSH_MASTER", false))
        assertTrue(binding.pushEventsSwitch.isEnabled)

        binding.pushEventsSwitch.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // The default is true, so the check passes only if the click stored false.
        assertFalse(AppPreferences.preferences.getBoolean("nl.renrivik.prefs.PUSH_EVENTS", true))

        binding.pushMasterSwitch.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // Turning master off again stores false; the default of true rules out a missing value
        // passing.
        assertFalse(AppPreferences.preferences.getBoolean("nl.renrivik.prefs.PUSH_MASTER", true))
    }

    @Test
    fun theAnswerToTheNotificationPermissionSetsPushOnce() {
        // Removing the flag makes this start ask for the permission, as the next lines assert.
        AppPreferences.editor.remove("nl.renrivik.prefs.PREFERENCES_MIGRATED").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The recorded request holds the code and the permissions that are passed back unchanged
        // below.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        try {
            // One grant result, matching the single requested permission.
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            ShadowLooper.idleMainLooper()
            // Migrated, so the next start no longer turns push off.
            assertTrue(AppPreferences.preferences.getBoolean("nl.renrivik.prefs.PREFERENCES_MIGRATED", false))
            assertTrue(AppPreferences.preferences.getBoolean("nl.renrivik.prefs.PUSH_MASTER", false))
        } finally {
            // The preferences outlive the test; a first start again for the next one.
            AppPreferences.editor.remove("nl.renrivik.prefs.PREFERENCES_MIGRATED").commit()
        }
    }
}
