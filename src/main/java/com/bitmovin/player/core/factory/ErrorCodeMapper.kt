/*
 * Declares one message callback; as a fun interface it can be given as a lambda.
 */
package com.bitmovin.player.core.factory

/**
 * Told about an informative message of a download or license task, one that is neither a warning
 * nor an error.
 */
fun interface ErrorCodeMapper {
    fun onInfo(message: String)
}
