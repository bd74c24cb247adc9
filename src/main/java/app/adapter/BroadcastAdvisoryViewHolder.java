/*
 * Binds a HighlightViewModel into an item detail row: it pushes the model into the data binding,
 * rebuilds a strip of age-rating and advisory icons, loads a call-to-action image when needed, and
 * wires click and layout callbacks. Each bind starts by emptying the icon container, so rebinding
 * the same holder does not stack icons from an earlier item. Clicks on the content and on the
 * progress label go to ItemClickHandler. That handler reads the binding held here to reach the
 * context and the motion layout.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import adapter.delegates.DelegateViewHolder;

import adapter.delegates.DisplayableItem;

import app.broadcast.ExternalComponent;

import app.content.ClickHandler;

import app.databinding.ArticleItemBinding;

import app.databinding.ItemDetailBinding;

import imageloading.ContentUtilsKt;

import app.model.AgeRating;

import app.tracking3.AdvisoryIconBinding;

import app.ui.dispatch.LambdaDispatcher;

import app.watch.items.HighlightViewModel;

import java.util.Iterator;

import nl.renrivik.R;
import nl.renrivik.entity.type.Image;

import androidx.core.view.ViewKt;

public final class BroadcastAdvisoryViewHolder extends DelegateViewHolder {

    public static final int viewType = 0;
    /**
     * Public so ItemClickHandler can reach the context and motion layout through the holder after
     * bind has returned.
     */
    public final ItemDetailBinding binding;

    public BroadcastAdvisoryViewHolder(ItemDetailBinding itemDetailBinding) {
        super(itemDetailBinding);
        this.binding = itemDetailBinding;
    }
    @Override
    public final void bind(DisplayableItem item) {
        // The cast throws ClassCastException if any other DisplayableItem type reaches this
        // holder, and it runs before the null check.
        final HighlightViewModel highlightViewModel = (HighlightViewModel)item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(highlightViewModel, "item");
        // store the item on the binding, mark it dirty and request a rebind
        ArticleItemBinding articleItemBinding = (ArticleItemBinding)this.binding;
        articleItemBinding.highlightViewModel = highlightViewModel;
        articleItemBinding.invalidateAll();
        articleItemBinding.notifyPropertyChanged(3);
        articleItemBinding.requestRebind();
        // Without this clear, each rebind would append new icons after the ones left from the
        // previous item.
        this.binding.rootContainer.removeAllViews();
        // The main age rating, if there is one, becomes the first icon, ahead of every advisory
        // icon.
        AgeRating ageRating = highlightViewModel.item.getAgeRating();
        if (ageRating != null) {
            // Inflated with a null parent and attachToRoot false, so the view is only attached by
            // the explicit addView below.
            View inflate = LayoutInflater.from(this.binding.l.getContext()).inflate(R.layout.view_broadcast_advisory_icon, null, false);
            if (inflate == null) {
                throw new NullPointerException("rootView");
            }
            ImageView iconView = (ImageView)inflate;
            AdvisoryIconBinding iconBinding = new AdvisoryIconBinding(iconView, iconView);
            ((ImageView)iconBinding.image).setImageResource(ageRating.getIconRes());
            this.binding.rootContainer.addView((ImageView)iconBinding.root);
        }
        // Each advisory adds one icon in iteration order, and a null or empty list adds none. For
        // example, a rating plus two advisories gives three icons.
        Iterable advisories = highlightViewModel.item.getAdvisories();
        if (advisories != null) {
            Iterator iterator = advisories.iterator();
            while (iterator.hasNext()) {
                AgeRating ageRating2 = (AgeRating)iterator.next();
                View inflate2 = LayoutInflater.from(this.binding.l.getContext()).inflate(R.layout.view_broadcast_advisory_icon, null, false);
                if (inflate2 == null) {
                    throw new NullPointerException("rootView");
                }
                ImageView iconView2 = (ImageView)inflate2;
                AdvisoryIconBinding iconBinding2 = new AdvisoryIconBinding(iconView2, iconView2);
                ((ImageView)iconBinding2.image).setImageResource(ageRating2.getIconRes());
                this.binding.rootContainer.addView((ImageView)iconBinding2.root);
            }
        }
        ExternalComponent external = highlightViewModel.item.getExternal();
        // The image loads only when both showCta and showPlayer are set. The CTA image takes
        // priority, the item's own image is the fallback, and if both are null loadImage receives
        // null.
        if (external != null && external.showCta && external.showPlayer) {
            ImageView ctaImage = this.binding.thumbnailView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ctaImage, "ctaImage");
            Image image = external.ctaImage;
            if (image == null) {
                image = highlightViewModel.item.getImage();
            }
            // 6 is the default-argument mask of the Kotlin image loader
            ContentUtilsKt.loadImage(ctaImage, image == null ? null : image.getLarge(), null, 6);
        }
        // Deferred with post onto the view's message queue instead of running inline during bind.
        this.binding.ratingView.post(new ViewHolderRunnable(0, this, highlightViewModel));
        // Kind 0 opens the item and kind 1, on the progress label, toggles text expansion; both
        // branches are in ItemClickHandler.
        this.binding.contentLayout.setOnClickListener(new ItemClickHandler(highlightViewModel, this, 0));
        this.binding.titleView.setOnClickListener(new ClickHandler(highlightViewModel, 24));
        this.binding.progressLabel.setOnClickListener(new ItemClickHandler(highlightViewModel, this, 1));
        ViewKt.doOnLayout(this.binding.l, (kotlin.jvm.functions.Function1) new LambdaDispatcher(this, 28));
    }
}
