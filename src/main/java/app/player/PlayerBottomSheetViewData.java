/*
 * Observable state that the podcast player sheet binds and its listeners write: the episode and
 * podcast, the play and loading flags, progress with its maximum, and two display flags. Equality
 * and hashing go field by field over the holder objects, using each holder's own equals and
 * hashCode.
 */
package app.player;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.Intrinsics;

import viewdata.ViewData;

public final class PlayerBottomSheetViewData extends ViewData {
    public final ObservableField episode = new ObservableField();
    public final ObservableField podcast = new ObservableField();
    /**
     * Playing starts as true, so PreparedListener starts the first prepared episode as soon as the
     * sheet is resumed.
     */
    public final ObservableBoolean playing = new ObservableBoolean(true);
    public final ObservableInt progress = new ObservableInt(0);
    /**
     * Starts at 1; PodcastObserver replaces it with the episode duration, or with 0 when the
     * episode is null.
     */
    public final ObservableInt maxProgress = new ObservableInt(1);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean showImage = new ObservableBoolean(true);
    public final ObservableBoolean showAutoNextProgress = new ObservableBoolean(false);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerBottomSheetViewData)) {
            return false;
        }
        PlayerBottomSheetViewData playerBottomSheetViewData = (PlayerBottomSheetViewData) obj;
        return Intrinsics.areEqual(this.episode, playerBottomSheetViewData.episode) && Intrinsics.areEqual(this.podcast, playerBottomSheetViewData.podcast) && Intrinsics.areEqual(this.playing, playerBottomSheetViewData.playing) && Intrinsics.areEqual(this.progress, playerBottomSheetViewData.progress) && Intrinsics.areEqual(this.maxProgress, playerBottomSheetViewData.maxProgress) && Intrinsics.areEqual(this.loading, playerBottomSheetViewData.loading) && Intrinsics.areEqual(this.showImage, playerBottomSheetViewData.showImage) && Intrinsics.areEqual(this.showAutoNextProgress, playerBottomSheetViewData.showAutoNextProgress);
    }

    @Override
    public final int hashCode() {
        // Folds the hashes with factor 31 in declaration order: episode ends up multiplied by 31
        // seven times, showImage once and showAutoNextProgress not at all, with int overflow
        // wrapping as usual.
        return this.showAutoNextProgress.hashCode() + ((this.showImage.hashCode() + ((this.loading.hashCode() + ((this.maxProgress.hashCode() + ((this.progress.hashCode() + ((this.playing.hashCode() + ((this.podcast.hashCode() + (this.episode.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PodcastPlayerBottomSheetDialogViewData(episode=" + this.episode + ", podcast=" + this.podcast + ", playing=" + this.playing + ", progress=" + this.progress + ", maxProgress=" + this.maxProgress + ", loading=" + this.loading + ", showImage=" + this.showImage + ", showAutoNextProgress=" + this.showAutoNextProgress + ")";
    }
}
