package com.bitmovin.player.api.metadata.id3

/**
 * A chapter: its times in milliseconds, its byte offsets and its sub-frames.
 */
class ChapterFrame(
    val chapterId: String,
    val startTimeMs: Int,
    val endTimeMs: Int,
    val startOffset: Long,
    val endOffset: Long,
    val subFrames: Array<Id3Frame?>,
) : Id3Frame("CHAP") {
    val subFrameCount: Int get() = subFrames.size

    fun getSubFrame(index: Int): Id3Frame? = subFrames[index]
}
