/*
 * Drives a RecyclerView from a list of mixed item objects by routing each item to a registered
 * AdapterDelegate. The constructor gives each delegate a view type key. submitList hands a new
 * list to an AsyncListDiffer, which diffs it on a background thread and then notifies this
 * adapter. RecyclerView asks getItemViewType for the key of the first delegate whose item class
 * matches the item. onCreateViewHolder builds a holder from that delegate's layout type, and
 * onBindViewHolder passes the item at the position to the holder. The four holder lifecycle
 * callbacks only check that a delegate is still registered for the holder's view type.
 */
package adapter.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselViewHolder;
import app.content.ContextBinding;
import app.content.ItemBinder;
import app.databinding.BlurOverlayBinding;
import app.databinding.BlurOverlayBinding2;
import app.databinding.ChipListBinding;
import app.databinding.EmojiItemBinding;
import app.databinding.HighlightProgressBinding;
import app.databinding.ImageConstraintBinding;
import app.databinding.ImageContainerBinding;
import app.databinding.ImageListBinding;
import app.databinding.ImageTextBinding;
import app.databinding.ImageTextViewBinding;
import app.databinding.ItemDetailBinding;
import app.databinding.LabelledRowBinding;
import app.databinding.ParallaxBinding;
import app.databinding.ParallaxHeaderBinding;
import app.databinding.PollsBinding;
import app.databinding.ProgressContentBinding;
import app.databinding.ReactionHighlightBinding;
import app.databinding.RecyclerTitleBinding;
import app.databinding.SimpleItemBinding;
import app.databinding.SingleItemBinding;
import app.databinding.SingleTextBinding;
import app.databinding.StateHolderBinding;
import app.favorites.FavoritePodcastViewHolder;
import app.podcast2.FeaturedItemViewHolder;
import app.adapter.BroadcastAdvisoryViewHolder;

import diff.ItemDiffCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import nl.renrivik.R;


/**
 * Subclasses only supply the delegates. Every adapter callback is final, so the routing below
 * cannot be overridden.
 */
public abstract class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the list that is currently shown. Every position lookup in this adapter reads
     * differ.getCurrentList(), not the list last passed to submitList, because the diff finishes
     * later and positions must match what RecyclerView was told.
     */
    public final AsyncListDiffer<Object> differ;

    /**
     * Maps each view type key to its delegate. Keys are assigned in constructor order starting at
     * 0, and SparseArrayCompat keeps its keys sorted, so index order here equals registration
     * order.
     */
    public final SparseArrayCompat<AdapterDelegate> delegatesManager;

    /**
     * Registration order matters: it fixes each delegate's view type key and the order in which
     * getItemViewType tries the delegates.
     */
    public DelegateAdapter(AdapterDelegate... delegates) {
        ItemDiffCallback itemCallback = new ItemDiffCallback();
        SparseArrayCompat<AdapterDelegate> adapterDelegatesManager = new SparseArrayCompat<>();

        // Passing this adapter lets the differ send the insert, remove, move and change
        // notifications here once each diff is computed.
        this.differ = new AsyncListDiffer<>(this, itemCallback);
        this.delegatesManager = adapterDelegatesManager;

        // Restoring the scroll position waits until the adapter has items. Lists arrive
        // asynchronously, so restoring against an empty list would lose the saved position.
        setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        // each delegate gets the first view type that is still free
        for (AdapterDelegate delegate : delegates) {
            SparseArrayCompat<AdapterDelegate> registered = adapterDelegatesManager;
            // When keys 0 to n-1 are taken, size() is already the next free key. With three
            // delegates, they get 0, 1 and 2 in argument order.
            int viewType = registered.size();
            // Skips keys that are already occupied. It gives up before reaching the value that the
            // message below reserves for a fallback delegate.
            while (registered.get(viewType, null) != null) {
                if (++viewType == 2147483646) {
                    throw new IllegalArgumentException("Oops, we are very close to Integer.MAX_VALUE. It seems that there are no more free and unused view type integers left to add another AdapterDelegate.");
                }
            }
            // A null delegate is rejected only after its key is computed, but before anything is
            // stored, so earlier delegates stay registered.
            if (delegate == null) {
                throw new NullPointerException("AdapterDelegate is null!");
            }
            if (viewType == 2147483646) {
                throw new IllegalArgumentException("The view type = 2147483646 is reserved for fallback adapter delegate (see setFallbackDelegate() ). Please use another view type.");
            }
            // Guards against two delegates sharing a key. Replacing one silently would make its
            // items resolve to the other delegate.
            if (registered.get(viewType, null) != null) {
                throw new IllegalArgumentException("An AdapterDelegate is already registered for the viewType = "
                        + viewType + ". Already registered AdapterDelegate is " + registered.get(viewType, null));
            }
            // Only delegates that pass every check above are stored.
            registered.put(viewType, delegate);
        }

    }

    /**
     * Returns at once, and the new list becomes visible to getItemCount and binding only after the
     * diff is done. AsyncListDiffer ignores a resubmitted list that is the same instance, so
     * changes must arrive as a new list. A null list clears the adapter.
     */
    public final void submitList(List list) {
        this.differ.submitList(list);
    }

    @Override
    public final int getItemCount() {
        // Zero until the first submitted list has been committed by the differ.
        return this.differ.getCurrentList().size();
    }

    @Override
    public final int getItemViewType(int position) {
        List list = this.differ.getCurrentList();
        SparseArrayCompat<AdapterDelegate> adapterDelegatesManager = this.delegatesManager;
        if (list == null) {
            adapterDelegatesManager.getClass();
            throw new NullPointerException("Items datasource is null!");
        }
        SparseArrayCompat<AdapterDelegate> registered = adapterDelegatesManager;
        int count = registered.size();
        for (int index = 0; index < count; index++) {
            AdapterDelegate adapterDelegate = registered.valueAt(index);
            adapterDelegate.getClass();
            // KClass.isInstance also accepts subclasses and implementations, not only the exact
            // class.
            if (adapterDelegate.itemClass.isInstance(((List) list).get(position))) {
                return registered.keyAt(index);
            }
        }
        // No delegate matched. The item's toString() goes into the message, and the
        // NullPointerException aborts the layout pass.
        String message;
        if (list instanceof List) {
            message = "No AdapterDelegate added that matches item=" + ((List) list).get(position).toString()
                    + " at position=" + position + " in data source";
        } else {
            message = "No AdapterDelegate added for item at position=" + position + ". items=" + list;
        }
        throw new NullPointerException(message);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders from onCreateViewHolder are cast to DelegateViewHolder, and items to
        // DisplayableItem. An item or holder of another type makes these casts throw
        // ClassCastException.
        List list = this.differ.getCurrentList();
        // Binding without payloads binds the whole item.
        ((DelegateViewHolder) holder).bind((DisplayableItem) list.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type comes from getItemViewType, so a missing delegate here means the key was
        // not produced by this adapter.
        AdapterDelegate adapterDelegate = this.delegatesManager.get(viewType);
        if (adapterDelegate == null) {
            String message = "No AdapterDelegate added for ViewType " + viewType;
            throw new NullPointerException(message);
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // The delegate must also be a ContextBinding, which carries the inflater and the
            // layout type used below. Any other AdapterDelegate subclass makes this cast fail.
            ContextBinding delegate = (ContextBinding) adapterDelegate;
            DelegateViewHolder viewHolder;
            LayoutInflater inflater = delegate.inflater;
            // The layout type is the delegate's own field and is separate from its view type key.
            // Example: a delegate registered first has key 0 but can carry type 14, which yields a
            // CarouselViewHolder.
            int type = delegate.type;
            // Most layouts are wrapped in a plain ItemBinder. Types 4, 12, 14 and 20 get their own
            // holder classes.
            switch (type) {
                case 0:
                {
                    ImageTextViewBinding inflate = (ImageTextViewBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_empty_state, viewGroup, false, null);
                    // Throws NullPointerException if the call returned null, so no holder is built
                    // around a null binding.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 1:
                {
                    SimpleItemBinding inflate = (SimpleItemBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_padding, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 2:
                {
                    SingleItemBinding inflate = (SingleItemBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_title, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 3:
                {
                    SingleTextBinding inflate = (SingleTextBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_title_with_button, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 4:
                {
                    BlurOverlayBinding2 inflate = (BlurOverlayBinding2) ViewDataBinding.j(inflater, R.layout.holder_delegate_favorite_podcast, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    // Type 4 is one of the cases that uses a specialised holder instead of
                    // ItemBinder.
                    viewHolder = new FavoritePodcastViewHolder(inflate);
                    break;
                }
                case 5:
                {
                    ParallaxHeaderBinding inflate = (ParallaxHeaderBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_favorite_series, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 6:
                {
                    ProgressContentBinding inflate = (ProgressContentBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_zapp_bios, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 7:
                {
                    ReactionHighlightBinding inflate = (ReactionHighlightBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_broadcast, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 8:
                {
                    EmojiItemBinding inflate = (EmojiItemBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_hero_broadcast, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 9:
                {
                    PollsBinding inflate = (PollsBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_poll, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 10:
                {
                    ImageConstraintBinding inflate = (ImageConstraintBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_podcast_series, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 11:
                {
                    ParallaxBinding inflate = (ParallaxBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_popular, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 12:
                {
                    BlurOverlayBinding inflate = (BlurOverlayBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_search_result, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    // Type 12 also gets a specialised holder.
                    viewHolder = new FeaturedItemViewHolder(inflate);
                    break;
                }
                case 13:
                {
                    ImageListBinding inflate = (ImageListBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_series, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 14:
                {
                    RecyclerTitleBinding inflate = (RecyclerTitleBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_default_carousel, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    // Type 14 is the carousel case.
                    viewHolder = new CarouselViewHolder(inflate);
                    break;
                }
                case 15:
                {
                    ImageContainerBinding inflate = (ImageContainerBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_default_content_item, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 16:
                {
                    ChipListBinding inflate = (ChipListBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_focused, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 17:
                {
                    ImageTextBinding inflate = (ImageTextBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_popular_item, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 18:
                {
                    LabelledRowBinding inflate = (LabelledRowBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_history_carousel, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 19:
                {
                    StateHolderBinding inflate = (StateHolderBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_watch_content_about, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
                case 20:
                {
                    ItemDetailBinding inflate = (ItemDetailBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_watch_content_detail, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    // Type 20 is the last explicit case.
                    viewHolder = new BroadcastAdvisoryViewHolder(inflate);
                    break;
                }
                // Any type outside 0 to 20, negative values included, falls through to this
                // layout.
                default:
                {
                    HighlightProgressBinding inflate = (HighlightProgressBinding) ViewDataBinding.j(inflater, R.layout.holder_delegate_watch_content_more, viewGroup, false, null);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    viewHolder = new ItemBinder(inflate);
                    break;
                }
            }
            return viewHolder;
        }
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        SparseArrayCompat<AdapterDelegate> adapterDelegatesManager = this.delegatesManager;
        adapterDelegatesManager.getClass();
        AdapterDelegate adapterDelegate = adapterDelegatesManager.get(holder.getItemViewType());
        if (adapterDelegate == null) {
            throw new NullPointerException(
                    "No delegate found for " + holder + " for item at position = " + holder
                            .getAdapterPosition() + " for viewType = " + holder.getItemViewType()
            );
        }
        return false;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        SparseArrayCompat<AdapterDelegate> adapterDelegatesManager = this.delegatesManager;
        adapterDelegatesManager.getClass();
        AdapterDelegate adapterDelegate = adapterDelegatesManager.get(holder.getItemViewType());
        if (adapterDelegate == null) {
            throw new NullPointerException(
                    "No delegate found for " + holder + " for item at position = " + holder
                            .getAdapterPosition() + " for viewType = " + holder.getItemViewType()
            );
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        SparseArrayCompat<AdapterDelegate> adapterDelegatesManager = this.delegatesManager;
        adapterDelegatesManager.getClass();
        AdapterDelegate adapterDelegate = adapterDelegatesManager.get(holder.getItemViewType());
        if (adapterDelegate == null) {
            throw new NullPointerException(
                    "No delegate found for " + holder + " for item at position = " + holder
                            .getAdapterPosition() + " for viewType = " + holder.getItemViewType()
            );
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        SparseArrayCompat<AdapterDelegate> adapterDelegatesManager = this.delegatesManager;
        adapterDelegatesManager.getClass();
        AdapterDelegate adapterDelegate = adapterDelegatesManager.get(holder.getItemViewType());
        if (adapterDelegate == null) {
            throw new NullPointerException(
                    "No delegate found for " + holder + " for item at position = " + holder
                            .getAdapterPosition() + " for viewType = " + holder.getItemViewType()
            );
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        List list = this.differ.getCurrentList();
        ((DelegateViewHolder) holder).bind((DisplayableItem) list.get(position));
    }

}
