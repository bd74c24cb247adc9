/*
 * Holds every view of the player detail screen, from the player container and cast button to the
 * episode list and toolbar. It also carries a TorreLixDetailViewData, a DetailHost and two plain
 * boolean flags. The constructor only copies its twenty-seven views into final fields and passes
 * 5, the root view and the binding component to ViewDataBinding. The model and host stay null
 * until assigned.
 */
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

public abstract class PlayerScreenBinding extends androidx.databinding.ViewDataBinding {

    public TorreLixDetailViewData detailViewData;
    public DetailHost detailHostToScreen;
    public final AutoNextButton autoNextButton;

    public final ImageView image;

    public final BlurView blurView;

    public final ImageView backgroundImage;

    public final MediaRouteButton castButton;

    public final ConstraintLayout playerControls;

    public final ImageView ctaImage;

    public final ConstraintLayout ctaLayout;

    public final TextView titleText;

    public final EmptyTorreLixView emptyView;

    public final ImageView shareButton;

    public final FrameLayout blurContainer;

    public final ImageView toolbarShade;

    public final ProgressBar loadingIndicator;

    public final ProgressBar playerLoadingIndicator;

    public final NpoPlayerContainer playerContainer;

    public final View dividerView;
    /**
     * Neither flag is final or set by the constructor, so both start false.
     */
    public boolean autoNext;
    public boolean isFullscreen;

    public final RelativeLayout overlayLayout;

    public final ImageView audioPlayButton;

    public final ContentProgressBar progressBar;

    public final RecyclerView recycler;

    public final ConstraintLayout rootLayout;

    public final ImageView backButton;

    public final Toolbar toolbar;

    public final View blurOverlay;

    public final TextView progressText;

    public final TextView playLabel;
    /**
     * Many parameters land in fields with another name: posterImage in image, thumbnailImage in
     * backgroundImage, closeButton in ctaImage, playerFrame in blurContainer, nextImage in
     * toolbarShade, forwardButton in audioPlayButton and scrimView in blurOverlay. Callers must
     * follow this parameter order, since several views share a type and a swap still compiles.
     */
    public PlayerScreenBinding(Object _bindingComponent, View _root,  AutoNextButton autoNextButton,  ImageView posterImage,  BlurView blurView,  ImageView thumbnailImage,  MediaRouteButton castButton,  ConstraintLayout playerControls,  ImageView closeButton,  ConstraintLayout infoContainer,  TextView titleView,  EmptyTorreLixView emptyView,  ImageView shareButton,  FrameLayout playerFrame,  ImageView nextImage,  ProgressBar loadingBar,  ProgressBar bufferingBar,  NpoPlayerContainer playerContainer,  View dividerView,  RelativeLayout overlayLayout,  ImageView forwardButton,  ContentProgressBar progressBar,  RecyclerView episodeList,  ConstraintLayout detailsLayout,  ImageView backButton,  Toolbar toolbar,  View scrimView,  TextView subtitleView,  TextView descriptionView) {
        super(5, _root, _bindingComponent);
        this.autoNextButton = autoNextButton;
        this.image = posterImage;
        this.blurView = blurView;
        this.backgroundImage = thumbnailImage;
        this.castButton = castButton;
        this.playerControls = playerControls;
        this.ctaImage = closeButton;
        this.ctaLayout = infoContainer;
        this.titleText = titleView;
        this.emptyView = emptyView;
        this.shareButton = shareButton;
        this.blurContainer = playerFrame;
        this.toolbarShade = nextImage;
        // loadingBar and bufferingBar are both ProgressBar, so their order alone decides which one
        // becomes loadingIndicator and which playerLoadingIndicator.
        this.loadingIndicator = loadingBar;
        this.playerLoadingIndicator = bufferingBar;
        this.playerContainer = playerContainer;
        this.dividerView = dividerView;
        this.overlayLayout = overlayLayout;
        this.audioPlayButton = forwardButton;
        this.progressBar = progressBar;
        this.recycler = episodeList;
        this.rootLayout = detailsLayout;
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.blurOverlay = scrimView;
        // subtitleView and descriptionView are stored as progressText and playLabel, and
        // episodeList and detailsLayout as recycler and rootLayout, so code reads them under the
        // field names.
        this.progressText = subtitleView;
        this.playLabel = descriptionView;
    }
}
