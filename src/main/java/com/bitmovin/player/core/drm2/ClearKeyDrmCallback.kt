/*
 * Answers ClearKey license requests locally instead of over the network. The constructor
 * serializes the config's keys once, and each key request fills the request's key id into that
 * template and returns it as UTF-8 bytes.
 */
package com.bitmovin.player.core.drm2

import com.bitmovin.player.api.drm.ClearKeyConfig
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback

import java.util.UUID

internal class ClearKeyDrmCallback : MediaDrmCallback {

    private val licenseTemplate: String

    constructor(clearKeyConfig: ClearKeyConfig) {
        // The placeholder here must be the same string that executeKeyRequest replaces; otherwise
        // the key id is never inserted.
        licenseTemplate = clearKeyConfig.toLicenseJson("{{BIT-PLACEHOLDER}}").toString()
    }

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        throw UnsupportedOperationException()
    }

    // The placeholder in the license is replaced by the key id of the request
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray = licenseTemplate
        .replace("{{BIT-PLACEHOLDER}}", request.getKeyId())
        .toByteArray()
}
