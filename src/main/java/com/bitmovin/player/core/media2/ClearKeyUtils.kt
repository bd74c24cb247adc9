package com.bitmovin.player.core.media2

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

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
fun ClearKeyConfigEntry.toJwkKeySet(missingKidPlaceholder: String): JsonObject {
    return JsonObject(
        mutableMapOf<String, JsonElement>().apply {
            put("kty", JsonPrimitive("oct"))
            // Without a kid, the given placeholder is used as the identifier
            val kid = kidBase64 ?: missingKidPlaceholder
            put("kid", JsonPrimitive(kid))
            // keyBase64 is non-null, so the fallback value is never used here.
            put("k", keyBase64?.let { JsonPrimitive(it) } ?: JsonNull)
        }
    )
}
