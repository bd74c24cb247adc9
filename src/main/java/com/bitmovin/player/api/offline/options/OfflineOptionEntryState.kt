/*
 * Lifecycle states of one option entry, read from its state property.
 */
package com.bitmovin.player.api.offline.options

enum class OfflineOptionEntryState {
    NotDownloaded,
    Downloading,
    Downloaded,
    Suspended,
    Deleting,
    Failed,
}
