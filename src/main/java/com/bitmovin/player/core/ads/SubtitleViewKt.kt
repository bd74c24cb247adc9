/*
 * Builds an ExoPlayer SubtitleView that fills its parent in both directions, and adds it as a
 * child of the player's own subtitle view.
 */
package com.bitmovin.player.core.ads

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.bitmovin.player.SubtitleView as BitmovinSubtitleView

internal fun createSubtitleView(context: Context, attrs: AttributeSet?) = SubtitleView(context, attrs).apply {
    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
}

internal fun BitmovinSubtitleView.attachSubtitleView(subtitleView: SubtitleView) = addView(subtitleView)
