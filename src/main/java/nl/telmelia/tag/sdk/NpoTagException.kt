package nl.telmelia.tag.sdk

/**
 * Wrapper for exceptions that can occur by calling the NpoTag Android SDK
 *
 * @constructor Create new [NpoTagException] with message
 *
 * @property message message details of the error
 */
open class NpoTagException internal constructor(message: String) : Exception(message)
