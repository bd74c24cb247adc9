package com.bitmovin.player.api.advertising

import android.view.ViewGroup

/**
 * A view group in which a companion ad of the given size is shown.
 */
data class CompanionAdContainer(val container: ViewGroup, val width: Int, val height: Int)
