package com.bitmovin.player.core.session

import com.bitmovin.player.base.internal.Disposable

/**
 * Watches a source's manifests for DRM data and reports what it finds.
 */
internal interface DrmService : Disposable
