package app.di

import app.error.ErrorHandler

/**
 * Returns a new ErrorHandler on every call, not a shared one.
 */
private object DefaultInstanceProvider : () -> Any {
    override fun invoke(): Any {
        return ErrorHandler()
    }

}
