/*
 * Signals a missing required attribute, naming it in the message.
 */
package com.bitmovin.player.core.adsfactory

data class MissingAttributeException(
    val attribute: String
) : IllegalStateException("Missing required attribute $attribute")
