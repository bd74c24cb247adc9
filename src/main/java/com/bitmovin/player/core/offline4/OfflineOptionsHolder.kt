/*
 * Bundles the video, audio and text entry lists and an optional thumbnail entry into one options
 * object, storing each exactly as given.
 */
package com.bitmovin.player.core.offline4

import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntry

internal class OfflineOptionsHolder(
    override val videoOptions: List<OfflineOptionEntry>,
    override val audioOptions: List<OfflineOptionEntry>,
    override val textOptions: List<OfflineOptionEntry>,
    override val thumbnailOption: OfflineOptionsInfo?
) : OfflineContentOptions
