/*
 * Holds the fields shared by every offline stream entry and guards changes to the requested
 * action. The state is fixed when the entry is built, so every action is checked against that one
 * state.
 */
package com.bitmovin.player.core.offline4

import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.google.android.exoplayer2.offline.StreamKey

internal abstract class OfflineOptionEntryBase (
    override val id: String?,
    override val bitrate: Int,
    override val mimeType: String?,
    override val codecs: String?,
    override val language: String?,
    override val streamKey: StreamKey,
    override val state: OfflineOptionEntryState
) : OfflineStreamEntry {

    /**
     * Null clears the request without any check. A non-null value is stored only if the validator
     * does not throw. For example, setting Download on a Downloaded entry throws and keeps the
     * previous action.
     */
    override var action: OfflineOptionEntryAction? = null
        set(value) {
            if (value == null) {
                field = null
            } else {
                OfflineActionValidator.validate(state, value)

                field = value
            }
        }
}
