/*
 * A link frame whose frame id comes from the caller, with an optional description.
 */
package com.bitmovin.player.api.metadata.id3

class UrlLinkFrame(id: String, val description: String?, val url: String) : Id3Frame(id)
