package app.player

/**
 * The environment that the app starts the player library in.
 */
typealias PlayerEnvironment = common.Environment
