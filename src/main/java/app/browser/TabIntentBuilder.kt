/*
 * Builds a view intent that asks for a custom tab and merges in the optional colour extras, such
 * as ToolbarColorScheme.toBundle gives.
 */
package app.browser

import android.content.Intent
import android.os.Bundle

/**
 * Builds the intent that opens a page in a browser tab, with the tab's toolbar colours as the
 * browser's custom-tab extras.
 */
class TabIntentBuilder {
    /**
     * When null, no colour extras are added.
     */
    var colorSchemeBundle: Bundle? = null

    fun build(): TabIntent {
        val intent = Intent(Intent.ACTION_VIEW)
        // A session extra (even a null one) is what asks the browser for a custom tab.
        intent.putExtras(Bundle().apply { putBinder(EXTRA_SESSION, null) })
        colorSchemeBundle?.let { intent.putExtras(it) }
        // No start options are built, so startBundle is always null.
        return TabIntent(intent, null)
    }

    /** The intent to start, and the options to start it with. */
    class TabIntent(val intent: Intent, val startBundle: Bundle?)

    companion object {
        const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"
    }
}
