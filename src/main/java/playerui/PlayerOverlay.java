package playerui;

import android.widget.ImageView;

import com.bitmovin.player.PlayerView;

/**
 * The views of the video player layout: the ad logo ImageView and the PlayerView. Both are fixed at
 * construction.
 */
public final class PlayerOverlay {
    public final ImageView adSter;
    public final PlayerView bitmovinPlayerView;

    public PlayerOverlay(ImageView imageView, PlayerView playerView) {
        this.adSter = imageView;
        this.bitmovinPlayerView = playerView;
    }
}
