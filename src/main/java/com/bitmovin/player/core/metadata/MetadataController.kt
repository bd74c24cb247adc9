package com.bitmovin.player.core.metadata

import com.bitmovin.player.base.internal.Disposable

/**
 * Emits the metadata of the playing source as metadata events while it plays.
 */
internal interface MetadataController : Disposable
