/*
 * Holds four nullable colours, each null until set; callers set only the ones they want.
 */
package app.tabs

/** The colours of a browser tab's toolbar and navigation bar, as they are being chosen. */
class ColorSchemeBuilder {
    var toolbarColor: Int? = null
    var secondaryToolbarColor: Int? = null
    var navigationBarColor: Int? = null
    var navigationBarDividerColor: Int? = null
}
