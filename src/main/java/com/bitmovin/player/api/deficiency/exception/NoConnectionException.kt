package com.bitmovin.player.api.deficiency.exception

import java.io.IOException

/**
 * Thrown when an operation needs a network connection and none is available.
 */
class NoConnectionException(message: String) : IOException(message)
