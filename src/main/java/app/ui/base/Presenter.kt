package app.ui.base

/**
 * The main screen's home tab as the activity holds it, so that the toolbar and the bottom
 * navigation can refresh it and scroll it back to the top.
 */
interface Presenter
