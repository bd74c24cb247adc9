/*
 * Handles two click actions for a BroadcastAdvisoryViewHolder row, chosen by the kind given at
 * construction. Kind 0 resolves a watch type for the broadcast. When one exists, it starts
 * WebComponentActivity with the broadcast id and that type. Any other kind changes the item's
 * expanded-text flag and drives the holder's motion layout to match. The item and holder are
 * captured when the listener is created, so a click acts on the item bound at that time.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import app.broadcast.BroadcastItem;

import app.watch.WatchType;

import app.watch.WatchTypeResolver;

import app.watch.items.HighlightViewModel;

import navigation.ActivityCompanion;

import nl.renrivik.ui.web.WebComponentActivity;

public final class ItemClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens the item, and every other value toggles expansion.
     */
    public final int kind;
    public ItemClickHandler(HighlightViewModel highlightViewModel, BroadcastAdvisoryViewHolder broadcastAdvisoryViewHolder, int i) {
        this.kind = i;
        this.item = highlightViewModel;
        this.holder = broadcastAdvisoryViewHolder;

    }

    public final HighlightViewModel item;
    public final BroadcastAdvisoryViewHolder holder;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BroadcastAdvisoryViewHolder broadcastAdvisoryViewHolder = this.holder;
        final HighlightViewModel highlightViewModel = this.item;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(highlightViewModel, "$item");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(broadcastAdvisoryViewHolder, "this$0");
                BroadcastItem broadcast = highlightViewModel.item;
                WatchType watchType = WatchTypeResolver.resolveType(broadcast);
                // With no watch type the broadcast cannot be opened, so the click is ignored
                // without any feedback.
                if (watchType != null) {
                    Context context = broadcastAdvisoryViewHolder.binding.l.getContext();
                    ActivityCompanion launcher = WebComponentActivity.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                    context.startActivity(
                        launcher.createIntent(context, broadcast.getId(), watchType));
                    return;
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(highlightViewModel, "$item");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(broadcastAdvisoryViewHolder, "this$0");
                ObservableBoolean isTextExpanded = highlightViewModel.isTextExpanded;
                isTextExpanded.f(!isTextExpanded.i);
                // The flag's state after the update picks the visual: true plays the transition to
                // its end, false jumps progress straight to 0 with no animation.
                if (isTextExpanded.i) {
                    broadcastAdvisoryViewHolder.binding.motionLayout.transitionToEnd();
                }
                else {
                    broadcastAdvisoryViewHolder.binding.motionLayout.setProgress(0.0f);
                }
                return;
        }

    }


}
