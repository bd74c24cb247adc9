/*
 * Reads the key id out of a ClearKey key request and builds the JSON license that
 * ClearKeyDrmCallback serves.
 */
package com.bitmovin.player.core.drm2

import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.core.media2.toJwkKeySet
import com.bitmovin.player.core.serialization.JsonProvider
import com.google.android.exoplayer2.drm.ExoMediaDrm
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

// Returns the first entry of "kids" in the request data, or an empty string if there is none
internal fun ExoMediaDrm.KeyRequest.getKeyId(): String {
    // The request data is decoded as UTF-8 JSON, and data that is not valid JSON makes this call
    // throw.
    val requestJson = JsonProvider.json.decodeFromString(JsonElement.serializer(), String(data, Charsets.UTF_8))
    if (requestJson is JsonObject && requestJson.containsKey("kids")) {
        // Assumes "kids" holds a non-empty array whose first element is a JSON primitive; any
        // further ids are ignored.
        return (requestJson["kids"] as JsonArray)[0].jsonPrimitive.content
    }
    return ""
}

/**
 * Produces {"type":"temporary","keys":[...]} with one key per config entry, in entry order. An
 * empty config yields an empty keys array.
 */
internal fun ClearKeyConfig.toLicenseJson(missingKidPlaceholder: String) =
    buildJsonObject {
        put("type", "temporary")
        putJsonArray("keys") {
            for (keyEntry in entries) {
                add(keyEntry.toJwkKeySet(missingKidPlaceholder))
            }
        }
    }
