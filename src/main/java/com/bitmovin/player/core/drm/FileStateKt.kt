/*
 * Creates a DrmFileStore backed by the given file.
 */
package com.bitmovin.player.core.drm

import java.io.File

internal fun fileStore(file: File): DrmFileStore = DrmFileStore(file)
