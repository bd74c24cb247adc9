/*
 * Shows ad video in its own surface, layered over whatever parent view group it is attached to.
 * The ad player renders into the surface and reports playback callbacks, first-frame and
 * video-size events. Those set the container's aspect ratio or post a visibility change to the UI
 * queue. Visibility also switches the parent's background between black and transparent. The
 * `update` override moves the container between parents. `release` undoes the registrations made
 * in `init`.
 */
package com.bitmovin.player.core.ads2

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.AdAwarePlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

internal class AdVideoView(context: Context, videoAdPlayer: AdAwarePlayer, adViewGroup: ViewGroup?) : AdViewGroupObserver {

    private val adPlayer = videoAdPlayer

    // Use an AspectRatioLayout so that we can easily scale the video to the correct aspect ratio
    private val adContainer = AspectRatioFrameLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        // Starts hidden and only becomes visible once a posted visibility update with true has
        // run.
        visibility = View.INVISIBLE
        setBackgroundColor(Color.BLACK)
    }

    private val surfaceView = SurfaceView(context).apply {
        visibility = View.VISIBLE
        // Places this surface's layer above other media surfaces in the window, such as a content
        // video's, while keeping it behind the window's own views.
        setZOrderMediaOverlay(true)
    }

    /**
     * Ad resume and playing both show the view, so either can reveal it even if no new first frame
     * is rendered.
     */
    private val listener = object : AdPlaybackListener {
        override fun onAdResume(time: Double) = scheduleVisibility()
        override fun onAdPlaying(time: Double) = scheduleVisibility()
        // Content resuming hides the view; it becomes visible again on the next ad resume, Playing
        // event or first rendered frame.
        override fun onContentResume() = scheduleVisibility(isAdVideoViewVisible = false)
    }

    init {
        adContainer.addView(surfaceView)
        // The surface is handed to the ad player before any callbacks are registered, so a first
        // frame can only be reported for this surface.
        adPlayer.setSurface(surfaceView.holder)
        adPlayer.addVideoAdPlayerCallback(listener)
        adPlayer.on(PlayerEvent.RenderFirstFrame::class, ::onAdPlayerRenderFirstFrame)
        adPlayer.on(PlayerEvent.VideoSizeChanged::class, ::onAdPlayerVideoSizeChanged)

        // Attaches to the initial parent, if any, without removing it from a previous one.
        update(newParent = adViewGroup)
    }

    private fun onAdPlayerRenderFirstFrame(@Suppress("UNUSED_PARAMETER") event: PlayerEvent.RenderFirstFrame) {
        scheduleVisibility()
    }

    private fun onAdPlayerVideoSizeChanged(videoSizeChanged: PlayerEvent.VideoSizeChanged) {
        // For example, a 1280x720 ad gives about 1.78, and the container fits the surface to that
        // ratio inside its parent.
        val aspectRatio = videoSizeChanged.aspectRatio
        adContainer.setAspectRatio(aspectRatio)
    }

    override fun update(oldParent: ViewGroup?, newParent: ViewGroup?) {
        // Removing first matters because Android throws when a view that still has a parent is
        // added to another.
        oldParent?.removeView(adContainer)
        newParent?.addView(adContainer)
    }

    private fun scheduleVisibility(isAdVideoViewVisible: Boolean = true) {
        // Posting runs the change on the container's UI queue, so calls made in any order are
        // applied one after another and the last posted state wins.
        adContainer.post { updateViews(isAdVideoViewVisible, this) }
    }

    /**
     * Always called with `this` as `adVideoView`.
     */
    private fun updateViews(isVisible: Boolean, adVideoView: AdVideoView) {
        if (isVisible) {
            adVideoView.adContainer.parent?.let {
                // The parent's background turns black only while the ad shows and transparent when
                // it is hidden, so content underneath is not covered.
                ViewParentUtils.setBackgroundColor(parent = it, color = Color.BLACK)
            }
            adVideoView.adContainer.visibility = View.VISIBLE
            adVideoView.surfaceView.visibility = View.VISIBLE
        } else {
            adVideoView.adContainer.parent?.let {
                ViewParentUtils.setBackgroundColor(parent = it, color = Color.TRANSPARENT)
            }
            adVideoView.adContainer.visibility = View.INVISIBLE
            adVideoView.surfaceView.visibility = View.INVISIBLE
        }
    }

    /**
     * Removes the same callback and two event handlers added in `init`, then empties the
     * container.
     */
    fun release() {
        adPlayer.removeVideoAdPlayerCallback(listener)
        adPlayer.off(::onAdPlayerRenderFirstFrame)
        adPlayer.off(::onAdPlayerVideoSizeChanged)
        adContainer.removeAllViews()
    }
}
