package settings

/**
 * The settings screen as its binding sees it: the binding's terms and licences rows open their
 * pages through the screen that it is bound to.
 */
interface SettingsController
