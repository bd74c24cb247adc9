/*
 * Groups offline-content failures into one sealed hierarchy, so a `when` over a sealed subtype
 * must list every case. The base marks `message` and `cause` as final overrides, so subclasses can
 * set them only through the constructor.
 */
package nl.telmelia.player.library.domain.exception

import com.bitmovin.player.api.deficiency.exception.DrmLicenseKeyExpiredException

sealed class NPOOfflineContentException(
    final override val message: String?,
    final override val cause: Throwable?,
) : Exception() {
    /**
     * Passes neither a message nor a cause, so callers can tell these cases apart only by their
     * type.
     */
    @Suppress("ktlint:standard:class-naming")
    sealed class OfflineNotAllowed : NPOOfflineContentException(null, null)

    class IOException(
        message: String,
        cause: java.io.IOException?,
    ) : NPOOfflineContentException(message, cause)

    class DRMLicenseException(
        message: String,
        cause: DrmLicenseKeyExpiredException?,
    ) : NPOOfflineContentException(message, cause)

    /**
     * A single shared instance that always carries the same fixed message and no cause.
     */
    object CannotCreateFile : NPOOfflineContentException("Failed to create download directory", null)

    /**
     * Never has a cause. Any extra detail travels in the untyped `extra`.
     */
    class DownloadError(
        message: String? = null,
        val extra: Any? = null,
    ) : NPOOfflineContentException(message, null)
}
