package com.bitmovin.player.api.drm

import java.io.Serializable

/**
 * One clear key: the [key] and the id of the key it decrypts, both in hex.
 */
data class ClearKeyConfigEntry @JvmOverloads constructor(
    val key: String,
    val kid: String? = null,
) : Serializable
