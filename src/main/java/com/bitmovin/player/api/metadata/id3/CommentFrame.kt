/*
 * Holds an ID3 comment frame with its language, description and text.
 */
package com.bitmovin.player.api.metadata.id3

class CommentFrame(val language: String, val description: String, val text: String) : Id3Frame("COMM")
