/*
 * Wraps an HttpMediaDrmCallback that does all the network work, and only optionally rewrites key
 * requests and their responses around it. Provision requests and header settings pass through
 * untouched. With no prepare callback set, key requests also pass through unchanged.
 */
package com.bitmovin.player.core.drm2

import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.upstream.DataSource
import java.util.UUID

/**
 * Requests DRM licenses from [licenseUrl] over HTTP, as ExoPlayer's HttpMediaDrmCallback does, and
 * lets the app change each license request before it is sent and each license before it is used
 * ([setPrepareCallbacks]).
 */
internal class LicenseDrmCallback(
    licenseUrl: String?,
    dataSourceFactory: DataSource.Factory,
) : MediaDrmCallback {
    /** Changes a license request and a license in their raw bytes. */
    interface PrepareCallback {
        fun onPrepareMessage(message: ByteArray): ByteArray

        fun onPrepareLicense(license: ByteArray): ByteArray
    }

    /**
     * HttpMediaDrmCallback uses licenseUrl when a key request names no server URL.
     */
    private val httpCallback = HttpMediaDrmCallback(licenseUrl, dataSourceFactory)
    private var prepareCallback: PrepareCallback? = null

    fun setKeyRequestProperty(name: String, value: String) {
        httpCallback.setKeyRequestProperty(name, value)
    }

    fun setPrepareCallbacks(prepareCallback: PrepareCallback?) {
        this.prepareCallback = prepareCallback
    }

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray =
        httpCallback.executeProvisionRequest(uuid, request)

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // The callback is read once, so the same callback rewrites both the request and its
        // license even if setPrepareCallbacks runs mid-request.
        val prepare = prepareCallback ?: return httpCallback.executeKeyRequest(uuid, request)
        // Only the payload is rewritten; the server URL and the request type are copied from the
        // original.
        val preparedRequest = ExoMediaDrm.KeyRequest(
            prepare.onPrepareMessage(request.data),
            request.licenseServerUrl,
            request.requestType,
        )
        // The rewritten request is sent first and the response is rewritten after it returns; an
        // exception from a callback or from the request propagates to the caller.
        return prepare.onPrepareLicense(httpCallback.executeKeyRequest(uuid, preparedRequest))
    }
}
