package com.bitmovin.player.api.deficiency.exception

/**
 * Thrown when a DRM session failed; [cause] is the failure of the session.
 */
class DrmSessionException(cause: Throwable?) : Exception(cause)
