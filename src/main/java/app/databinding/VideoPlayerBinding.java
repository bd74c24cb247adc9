package app.databinding;

import android.view.View;

import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView;

/**
 * Base binding that wraps only the video player view.
 */
public abstract class VideoPlayerBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    public final NPOVideoPlayerView videoPlayerView;
    public VideoPlayerBinding(Object _bindingComponent, View _root,  NPOVideoPlayerView videoPlayerView) {
        super(0, _root, _bindingComponent);
        this.videoPlayerView = videoPlayerView;
    }
}
