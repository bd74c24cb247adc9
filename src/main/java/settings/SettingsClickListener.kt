package settings

/**
 * Listens to the settings button of the player UI.
 */
interface SettingsClickListener
