package app.player;

import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.h_2;
import androidx.databinding.i_2;
import androidx.databinding.k_2;

import viewdata.ViewData;

/**
 * Observable state that the player sheet binds to; each field is changed in place, never replaced.
 */
public final class PlayerBottomSheetViewData extends ViewData {
    public final i_2 episode = new i_2();
    public final i_2 podcast = new i_2();
    /**
     * Starts true so playback begins automatically once preparation finishes.
     */
    public final h_2 playing = new h_2(true);
    public final k_2 progress = new k_2(0);
    /**
     * Starts at 1 rather than 0 so a progress range is never empty before an episode's duration is
     * known.
     */
    public final k_2 maxProgress = new k_2(1);
    public final h_2 loading = new h_2(false);
    public final h_2 showImage = new h_2(true);
    public final h_2 showAutoNextProgress = new h_2(false);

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
        // The standard 31-multiplier hash over all eight fields, matching the fields that equals
        // compares.
        return this.showAutoNextProgress.hashCode() + ((this.showImage.hashCode() + ((this.loading.hashCode() + ((this.maxProgress.hashCode() + ((this.progress.hashCode() + ((this.playing.hashCode() + ((this.podcast.hashCode() + (this.episode.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The label differs from the class name; logs show this string.
        return "PodcastPlayerBottomSheetDialogViewData(episode=" + this.episode + ", podcast=" + this.podcast + ", playing=" + this.playing + ", progress=" + this.progress + ", maxProgress=" + this.maxProgress + ", loading=" + this.loading + ", showImage=" + this.showImage + ", showAutoNextProgress=" + this.showAutoNextProgress + ")";
    }
}
