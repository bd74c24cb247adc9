package app.player

/** The screen that the podcast player controls' clicks go to. */
interface ControlsListener
