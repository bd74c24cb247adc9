package app.sync

import network.ApiError

/**
 * The outcome of a request: its status, the error when it failed and the data when it succeeded.
 */
class Data<T>(val status: LoadStatus, val error: ApiError? = null, val data: T? = null)
