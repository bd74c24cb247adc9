package app.player

/**
 * The screen that the podcast player's controls layout reports to.
 */
interface ControlsListener
