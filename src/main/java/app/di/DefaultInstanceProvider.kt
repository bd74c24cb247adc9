package app.di

import error.ResponseMapper

/**
 * Returns a new ResponseMapper on every call, not a shared one.
 */
private object DefaultInstanceProvider : () -> Any {
    override fun invoke(): Any {
        return ResponseMapper()
    }

}
