/*
 * Base of every ID3 frame; all subclasses report type ID3 and differ by frame id.
 */
package com.bitmovin.player.api.metadata.id3

import com.bitmovin.player.api.metadata.Metadata

/**
 * An ID3 frame with the frame [id].
 */
abstract class Id3Frame(val id: String) : Metadata.Entry {
    override val type: String get() = TYPE

    companion object {
        const val TYPE = "ID3"
    }
}
