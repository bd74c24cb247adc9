/*
 * Groups the option entries by kind. Thumbnails have at most one entry, and null means there is no
 * thumbnail option.
 */
package com.bitmovin.player.api.offline.options

/**
 * What can be downloaded of a source: its video, audio and text options and its thumbnails.
 */
interface OfflineContentOptions {
    val videoOptions: List<OfflineOptionEntry>
    val audioOptions: List<OfflineOptionEntry>
    val textOptions: List<OfflineOptionEntry>
    val thumbnailOption: OfflineOptionEntry?
}
