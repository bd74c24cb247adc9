/*
 * Common ad data: linearity, size, id, media and click URLs, and media details.
 */
package com.bitmovin.player.api.advertising

/**
 * One ad that is played or shown.
 */
interface Ad {
    val isLinear: Boolean
    val width: Int
    val height: Int
    val id: String?
    val mediaFileUrl: String?
    val clickThroughUrl: String?
    val data: AdData?
}
