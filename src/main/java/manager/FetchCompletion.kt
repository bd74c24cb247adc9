/*
 * Turns the version checks that a kill switch run collects into reports on the main thread, one
 * launched coroutine per check.
 */
package manager

import app.killswitch2.SafeSetValueCoroutine
import app.killswitch2.SafeStoreValueCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Reports the version checks to the kill switch listener on the main thread: a required version
 * as an update that must be made, else a newer version as one that may be.
 */
object FetchCompletion : (List<KillSwitch.VersionCheck>) -> Unit {

    override fun invoke(checks: List<KillSwitch.VersionCheck>) {
        for (check in checks) {
            val required = check.required
            val newest = check.newest
            // A required version takes precedence over a newer one; a check with neither, or an
            // empty list, launches nothing.
            if (required != null) {
                onMain(SafeStoreValueCoroutine(required.code, required.name, null))
            } else if (newest != null) {
                onMain(SafeSetValueCoroutine(newest.code, newest.name, null))
            }
        }
    }

    // The report coroutines are written as suspend lambdas of a CoroutineScope receiver.
    @Suppress("UNCHECKED_CAST")
    private fun onMain(report: Any) {
        // GlobalScope ties the report to no lifecycle, and the launch dispatches it to the main
        // thread instead of running it here.
        GlobalScope.launch(Dispatchers.Main, block = report as suspend CoroutineScope.() -> Unit)
    }
}
