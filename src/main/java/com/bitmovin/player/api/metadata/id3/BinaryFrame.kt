package com.bitmovin.player.api.metadata.id3

/**
 * A frame whose content is kept as bytes.
 */
class BinaryFrame(id: String, val data: ByteArray) : Id3Frame(id)
