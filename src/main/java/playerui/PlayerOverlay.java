package playerui;

import android.widget.ImageView;

import com.bitmovin.player.PlayerView;

/**
 * Holds the thumbnail ImageView together with the PlayerView. Both are fixed at construction.
 */
public final class PlayerOverlay {
    public final ImageView thumbnailView;
    public final PlayerView playerView;

    public PlayerOverlay(ImageView imageView, PlayerView playerView) {
        this.thumbnailView = imageView;
        this.playerView = playerView;
    }
}
