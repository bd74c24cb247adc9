/*
 * Picks which of three backends the player library uses.
 */
package app.player

/** The player library's backend environment. */
enum class PlayerEnvironment {
    TEST,
    ACC,
    PROD
}
