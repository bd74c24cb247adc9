/*
 * A text frame whose frame id comes from the caller, with an optional description.
 */
package com.bitmovin.player.api.metadata.id3

class TextInformationFrame(id: String, val description: String?, val value: String) : Id3Frame(id)
