/*
 * state is read-only while action is writable: callers set action on entries, then hand the
 * options to process.
 */
package com.bitmovin.player.api.offline.options

/**
 * One track or quality that can be downloaded, with its download [state] and the [action] to take.
 */
interface OfflineOptionEntry {
    val id: String?
    val bitrate: Int
    val mimeType: String?
    val codecs: String?
    val language: String?
    val state: OfflineOptionEntryState
    var action: OfflineOptionEntryAction?
}
