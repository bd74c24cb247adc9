/*
 * Binds a search result into a card with a blurred background. Each bind sets up the blur view
 * over the root layout, pushes the item into the generated binding as its view model, loads the
 * large image into both the main image and the badge, and wires a click handler to the root view.
 */
package app.podcast2;

import android.widget.ImageView;

import blur.BlurHandle;
import blur.ScriptBlur;

import app.content.ClickHandler;

import app.databinding.BlurOverlayBinding;
import app.databinding.BlurredImageBinding;

import adapter.delegates.DelegateViewHolder;
import adapter.delegates.DisplayableItem;

import app.search.display.SearchResultDisplayItem;

import imageloading.ContentUtilsKt;

import app.lambda.SwitchLambda;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturedItemViewHolder extends DelegateViewHolder {
    /**
     * View-type number for this holder, 0.
     */
    public static final int viewType = 0;
    public final BlurOverlayBinding binding;

    public FeaturedItemViewHolder(BlurOverlayBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public final void bind(DisplayableItem item) {
        // Any item that is not a SearchResultDisplayItem fails here with a ClassCastException.
        SearchResultDisplayItem searchItem = (SearchResultDisplayItem) item;
        Intrinsics.checkNotNullParameter(searchItem, "item");
        // The blur is rebuilt on every bind, with a fresh ScriptBlur and radius 10.
        BlurHandle blur = this.binding.blurView.setupWith(this.binding.rootLayout);
        blur.algorithm = new ScriptBlur(this.binding.l.getContext());
        blur.radius = 10.0f;
        // The view model is set on the generated subclass. Its dirty flag is then set under the
        // binding's own lock before the property change and rebind request, so the next rebind
        // picks up the new item.
        BlurredImageBinding bindingImpl = (BlurredImageBinding) this.binding;
        bindingImpl.viewModel = searchItem;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(3);
        bindingImpl.requestRebind();
        this.binding.blurView.setClipToOutline(true);
        this.binding.image.setClipToOutline(true);
        // Clears the drawable before loading, so a recycled view does not show the previous item's
        // picture while the new one loads.
        this.binding.image.setImageDrawable(null);
        ImageView largeImage = this.binding.image;
        Intrinsics.checkNotNullExpressionValue(largeImage, "largeImage");
        ContentUtilsKt.loadImage(largeImage, searchItem.searchResult.image.getLarge(), SwitchLambda.buildLoadFlagResetAlt, 2);
        this.binding.badge.setClipToOutline(true);
        this.binding.badge.setImageDrawable(null);
        ImageView podcastImage = this.binding.badge;
        Intrinsics.checkNotNullExpressionValue(podcastImage, "podcastImage");
        // The badge loads the same large image URL as the main image but with different load
        // arguments.
        ContentUtilsKt.loadImage(podcastImage, searchItem.searchResult.image.getLarge(), null, 6);
        // The listener is replaced on every bind, so it always refers to the current item.
        this.binding.l.setOnClickListener(new ClickHandler(searchItem, 14));
    }
}
