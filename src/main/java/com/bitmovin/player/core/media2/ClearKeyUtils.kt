package com.bitmovin.player.core.media2

import com.bitmovin.player.api.drm.ClearKeyConfigEntry

/**
 * Converts a hex encoded `String` into raw bytes and then BASE64 encodes that into a `String`.
 */
private fun String.hexKeyToBase64(): String {
    // Padding comes first, so an odd-length hex string such as "abc" is read as "0abc" and gives
    // two bytes.
    return this
        .padHexString()
        .hexToBytes()
        .encodeBase64()
}

val ClearKeyConfigEntry.keyBase64: String
    get() = key.hexKeyToBase64()

val ClearKeyConfigEntry.kidBase64: String?
    get() = kid?.hexKeyToBase64()

/**
 * Builds a JWK key set for ClearKey, which includes information on what kind of clear key this is,
 * an identifier, and the actual key data.
 * When no identifier is provided, [missingKidPlaceholder] is used instead.
 */
fun ClearKeyConfigEntry.toJwkKeySet(missingKidPlaceholder: String): o8.t_2 {
    return o8.t_2(
        mutableMapOf<String, o8.j_2>().apply {
            put("kty", o8.n_2("oct", true))
            // Without a kid, the given placeholder is used as the identifier
            val kid = kidBase64 ?: missingKidPlaceholder
            put("kid", o8.n_2(kid, true))
            // keyBase64 is non-null, so the fallback value is never used here.
            put("k", keyBase64?.let { o8.n_2(it, true) } ?: o8.r_2.h)
        }
    )
}
