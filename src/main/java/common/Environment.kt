package common

/**
 * The backend environment that the player library's services are taken from.
 */
enum class Environment {
    TEST,
    ACC,
    PROD,
}
