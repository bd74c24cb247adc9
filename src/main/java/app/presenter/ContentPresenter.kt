package app.presenter

/**
 * The activity that hosts a tab fragment; the fragment reaches its host through this.
 */
interface ContentPresenter
