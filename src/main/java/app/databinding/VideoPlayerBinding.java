/*
 * Base binding that holds one NPOVideoPlayerView, with no bound variable, and offers a static
 * inflate over R.layout.view_npo_player_container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView;
import nl.renrivik.R;

public abstract class VideoPlayerBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    public final NPOVideoPlayerView videoPlayerView;
    public VideoPlayerBinding(Object _bindingComponent, View _root,  NPOVideoPlayerView videoPlayerView) {
        super(0, _root, _bindingComponent);
        this.videoPlayerView = videoPlayerView;
    }

    /**
     * The result is cast to VideoPlayerBinding, so the layout must yield this type or a subclass
     * such as VideoOnlyBinding.
     */
    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (VideoPlayerBinding) androidx.databinding.ViewDataBinding.j(inflater, R.layout.view_npo_player_container, parent, attachToParent, null);
    }
}
