/*
 * Kotlinx serialization encodes these by name, so renaming a constant changes its encoded value.
 */
package com.bitmovin.player.api.vr

import kotlinx.serialization.Serializable

/**
 * The kind of 360° content a source holds.
 */
@Serializable
enum class VrContentType {
    None,
    SinglePanorama,
    TwoByOne,
    OneByTwo,
}
