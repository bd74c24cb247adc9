/*
 * Holds a table of contents whose sub-frames, unlike a chapter's, may include null entries.
 */
package com.bitmovin.player.api.metadata.id3

/**
 * A table of contents: the ids of its [children] chapters and its sub-frames.
 */
class ChapterTocFrame(
    val elementId: String,
    val isRoot: Boolean,
    val isOrdered: Boolean,
    val children: Array<String>,
    val subFrames: Array<Id3Frame?>,
) : Id3Frame("CTOC") {
    val subFrameCount: Int get() = subFrames.size

    /**
     * Throws for an index outside the array.
     */
    fun getSubFrame(index: Int): Id3Frame? = subFrames[index]
}
