/*
 * Routes every log call of the tag SDK's Logger to the inherited error method, throwable included.
 */
package logging

/**
 * The tag SDK's logger: debug lines only when [debugEnabled], warnings and errors always.
 */
class Clock2(debugEnabled: Boolean) : app.logging.Logger(debugEnabled), Logger {
    override fun log(message: String, throwable: Throwable?) {
        error(message, throwable)
    }
}
