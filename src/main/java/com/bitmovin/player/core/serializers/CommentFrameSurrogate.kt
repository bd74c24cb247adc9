/*
 * Serializable holder that flattens a comment frame into five strings, all required because none
 * has a default value.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.CommentFrameSurrogate")
internal data class CommentFrameSurrogate(
    private val language: String,
    private val description: String,
    private val text: String,
    private val id: String,
    private val type: String,
)
