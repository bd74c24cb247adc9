/*
 * Binds a FavoritePodcastDisplayItem into a blur overlay layout. It sets up a BlurHandle from the
 * blur view over the root, with a ScriptBlur of radius 10. It sets the item as the binding's
 * variable and loads the large image into both the front and background views. A click hands the
 * podcast to the item's listener.
 */
package app.favorites;

import android.view.ViewGroup;

import adapter.delegates.DelegateViewHolder;
import adapter.delegates.DisplayableItem;

import app.databinding.BlurOverlayBinding2;
import app.favorites.items.FavoritePodcastDisplayItem;

import blur.BlurHandle;
import blur.ScriptBlur;

import imageloading.ContentUtilsKt;

import nl.renrivik.entity.type.Image;

/**
 * Holder of a favourite podcast: its picture, blurred behind its title and subtitle; a tap opens
 * the podcast.
 */
public final class FavoritePodcastViewHolder extends DelegateViewHolder {
    public final BlurOverlayBinding2 binding;

    public FavoritePodcastViewHolder(BlurOverlayBinding2 binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public final void bind(DisplayableItem item) {
        // Only FavoritePodcastDisplayItem is accepted; any other item type throws
        // ClassCastException here.
        FavoritePodcastDisplayItem favorite = (FavoritePodcastDisplayItem) item;
        // Blur setup runs again on every bind, including on a reused holder.
        BlurHandle blur = binding.blurView.setupWith((ViewGroup) binding.getRoot());
        blur.algorithm = new ScriptBlur(binding.getRoot().getContext());
        blur.radius = 10.0f;
        // The binding shows the title and subtitle of the item it holds.
        binding.blurViewModel = favorite;
        // Makes the binding re-evaluate its expressions against the new item.
        binding.invalidateAll();
        // Cleared first so that a reused holder does not show the previous podcast while loading.
        binding.imageView.setImageDrawable(null);
        binding.backgroundView.setImageDrawable(null);
        Image image = favorite.item.getImage();
        // A podcast without an image gives a null URL, and loadImage is still called with it.
        String url = image == null ? null : image.getLarge();
        ContentUtilsKt.loadImage(binding.imageView, url, null, 6);
        // Same URL as the front view, so the blurred background shows the same picture.
        ContentUtilsKt.loadImage(binding.backgroundView, url, null, 6);
        // The listener receives the podcast entity, favorite.item, not the display item.
        binding.getRoot().setOnClickListener(view -> favorite.itemClickListener.invoke(favorite.item));
    }
}
