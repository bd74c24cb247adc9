/*
 * Turns the colours into custom-tab extras; a null colour adds no key, so the bundle carries only
 * the colours given.
 */
package app.dao

import android.os.Bundle

/** A browser tab's colours, as the custom-tab extras that carry them. */
class ToolbarColorScheme(
    private val toolbarColor: Int?,
    private val secondaryToolbarColor: Int?,
    private val navigationBarColor: Int?,
    private val navigationBarDividerColor: Int?
) {
    fun toBundle(): Bundle = Bundle().apply {
        toolbarColor?.let { putInt("android.support.customtabs.extra.TOOLBAR_COLOR", it) }
        secondaryToolbarColor?.let { putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", it) }
        // Navigation bar keys use the androidx prefix, toolbar keys the support one.
        navigationBarColor?.let { putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", it) }
        navigationBarDividerColor?.let { putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", it) }
    }
}
