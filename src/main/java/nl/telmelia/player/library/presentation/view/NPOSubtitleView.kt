/*
 * Hosts a Bitmovin SubtitleView that fills this frame and hands it the Bitmovin player behind an
 * NPOPlayer. Every public addView overload is a no-op, so the inner subtitle view stays the only
 * child.
 */
package nl.telmelia.player.library.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bitmovin.player.SubtitleView
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import player.NPOPlayer

/**
 * NPO implementation of a view for rendering subtitles
 */
class NPOSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val subtitleView = SubtitleView(context)

    init {
        // Goes through super because this class's own addView overloads discard their arguments.
        // Index 0 with MATCH_PARENT on both axes makes the subtitles cover the whole frame.
        super.addView(
            subtitleView,
            0,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * An NPOPlayer that is not an NPOPlayerBitmovin is ignored, which leaves any earlier player on
     * the subtitle view.
     */
    fun setPlayer(npoPlayer: NPOPlayer) {
        (npoPlayer as? NPOPlayerBitmovin)?.let { subtitleView.player = it.player }
    }

    override fun addView(child: View?) {
        /* Calls ignored */
    }

    override fun addView(child: View?, index: Int) {
        /* Calls ignored */
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        /* Calls ignored */
    }

    override fun addView(child: View?, width: Int, height: Int) {
        /* Calls ignored */
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        /* Calls ignored */
    }
}
