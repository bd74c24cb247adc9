package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import app.watch.DetailHost;
import app.watch.TorreLixDetailViewData;
import eightbitlab.com.blurview.BlurView;

import nl.renrivik.ui.common.info.ContentProgressBar;
import nl.renrivik.ui.torrelix.empty.EmptyTorreLixView;
import nl.renrivik.ui.torrelix.player.AutoNextButton;
import nl.renrivik.ui.torrelix.player.NpoPlayerContainer;

/**
 * Base binding for the player screen; it holds every view of that layout so screen code can reach
 * each one directly.
 */
public abstract class PlayerScreenBinding extends androidx.databinding.ViewDataBinding {

    public TorreLixDetailViewData playerViewModel;
    public DetailHost playerState;
    public final AutoNextButton autoNextButton;

    public final ImageView posterImage;

    public final BlurView blurView;

    public final ImageView thumbnailImage;

    public final MediaRouteButton castButton;

    public final ConstraintLayout playerControls;

    public final ImageView closeButton;

    public final ConstraintLayout infoContainer;

    public final TextView titleView;

    public final EmptyTorreLixView emptyView;

    public final ImageView shareButton;

    public final FrameLayout playerFrame;

    public final ImageView nextImage;

    public final ProgressBar loadingBar;

    public final ProgressBar bufferingBar;

    public final NpoPlayerContainer playerContainer;

    public final View dividerView;
    /**
     * Plain field, not final and not observed, so setting it triggers no rebind by itself.
     */
    public boolean autoNextVisible;

    public final RelativeLayout overlayLayout;

    public final ImageView forwardButton;

    public final ContentProgressBar progressBar;

    public final RecyclerView episodeList;

    public final ConstraintLayout detailsLayout;

    public final ImageView backButton;

    public final Toolbar toolbar;

    public final View scrimView;

    public final TextView subtitleView;

    public final TextView descriptionView;
    public PlayerScreenBinding(Object _bindingComponent, View _root,  AutoNextButton autoNextButton,  ImageView posterImage,  BlurView blurView,  ImageView thumbnailImage,  MediaRouteButton castButton,  ConstraintLayout playerControls,  ImageView closeButton,  ConstraintLayout infoContainer,  TextView titleView,  EmptyTorreLixView emptyView,  ImageView shareButton,  FrameLayout playerFrame,  ImageView nextImage,  ProgressBar loadingBar,  ProgressBar bufferingBar,  NpoPlayerContainer playerContainer,  View dividerView,  RelativeLayout overlayLayout,  ImageView forwardButton,  ContentProgressBar progressBar,  RecyclerView episodeList,  ConstraintLayout detailsLayout,  ImageView backButton,  Toolbar toolbar,  View scrimView,  TextView subtitleView,  TextView descriptionView) {
        // Five observed local fields are reserved for the bindings of this layout.
        super(5, _root, _bindingComponent);
        this.autoNextButton = autoNextButton;
        this.posterImage = posterImage;
        this.blurView = blurView;
        this.thumbnailImage = thumbnailImage;
        this.castButton = castButton;
        this.playerControls = playerControls;
        this.closeButton = closeButton;
        this.infoContainer = infoContainer;
        this.titleView = titleView;
        this.emptyView = emptyView;
        this.shareButton = shareButton;
        this.playerFrame = playerFrame;
        this.nextImage = nextImage;
        this.loadingBar = loadingBar;
        this.bufferingBar = bufferingBar;
        this.playerContainer = playerContainer;
        this.dividerView = dividerView;
        this.overlayLayout = overlayLayout;
        this.forwardButton = forwardButton;
        this.progressBar = progressBar;
        this.episodeList = episodeList;
        this.detailsLayout = detailsLayout;
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.scrimView = scrimView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }
}
