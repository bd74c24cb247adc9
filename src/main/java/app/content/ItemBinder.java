/*
 * Binds list items of many kinds to their data-binding layouts through one view holder class. Each
 * constructor takes a specific generated binding and records a fixed viewType number; bind then
 * switches on that number, casts the incoming item to the matching model type and hands it to the
 * layout, and most paths also clear and reload an image and attach a click handler. The chip-list
 * layout also observes two LiveData sources on each bind and keeps them in fields, so a later bind
 * on the same holder can detach them first. Poll layouts route button taps through
 * selectPollOption, which changes the vote counts in place.
 */
package app.content;

import adapter.delegates.DelegateViewHolder;
import adapter.delegates.DisplayableItem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.broadcast.PodcastEpisode;
import app.broadcast.BroadcastItem;
import app.broadcast.PollOption;
import app.broadcast.PopularProgram;
import app.broadcast.WatchHistory;
import app.database.relation.PollWithOptions;
import app.databinding.ChipListBinding;
import app.databinding.EmojiItemBinding;
import app.databinding.FourPollButtonsBinding;
import app.databinding.HighlightItemBinding;
import app.databinding.HighlightProgressBinding;
import app.databinding.HistoryItemBinding;
import app.databinding.ImageConstraintBinding;
import app.databinding.ImageContainerBinding;
import app.databinding.ImageListBinding;
import app.databinding.ImageTextBinding;
import app.databinding.ImageTextViewBinding;
import app.databinding.LabelledRowBinding;
import app.databinding.ParallaxBinding;
import app.databinding.ParallaxHeaderBinding;
import app.databinding.PollsBinding;
import app.databinding.ProgressContentBinding;
import app.databinding.RankedItemBinding;
import app.databinding.ReactionHighlightBinding;
import app.databinding.SimpleItemBinding;
import app.databinding.SingleItemBinding;
import app.databinding.SingleTextBinding;
import app.databinding.StateHolderBinding;
import app.databinding.ThreePollButtonsBinding;
import app.databinding.TwoPollButtonsBinding;

import app.favorites.items.FavoriteVideoDisplayItem;
import app.ui.dispatch.LambdaDispatcher;
import animation.PollViewModel;
import app.watch.WatchType;
import app.watch.WatchTypeResolver;

import appcommon.LocaleUtils;

import ld.LoadState;

import app.popular.PopularDisplayItem;

import displayitem2.CtaItem;
import displayitem2.SeriesViewModel;
import displayitem2.EmptyStateDisplayItem;
import displayitem2.HeaderItem;

import androidx.core.view.ViewKt;

import app.watch.items.CardViewModel;
import app.watch.items.ProgressViewModel;

import history.HistoryItemView;

import displayitem.ChipViewModel;
import displayitem.ImageViewModel;
import displayitem.ItemViewModel;
import home.LabelledRowViewModel;

import imageloading.ContentUtilsKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import nl.renrivik.R;
import nl.renrivik.entity.type.Image;
import nl.renrivik.ui.common.image.ParallaxImageView;

import app.valnorex.ViewCallback;

import polls.PollOptionCallback;

import app.ui.serieslist.SeriesItem;

import android.view.View;
import android.view.ViewGroup;

import ui.items.BroadcastDisplayItem;
import ui.items.HeroBroadcastDisplayItem;
import ui.items.PollDisplayItem;

/**
 * The binding passed to the constructor fixes both the layout and the model type bind expects; a
 * model of any other type fails with a ClassCastException at the cast in the matching branch.
 */
public final class ItemBinder extends DelegateViewHolder {
    /**
     * Set once by the constructor. Values 0 to 16 select a case in bind, while 17, from the
     * HighlightProgressBinding constructor, falls to the default branch.
     */
    public final int viewType;
    /**
     * Held as the common supertype so one field serves every layout; each bind path casts it back
     * to the binding class its constructor accepted.
     */
    public final ViewDataBinding binding;
    /**
     * LiveData and observer from the most recent chip-list bind; both stay null for every other
     * viewType and until the first such bind.
     */
    private LiveData requestSource;
    private Observer requestObserver;
    /**
     * Same pairing for the read data; its observer forwards each emitted list to showFeaturedItem.
     */
    private LiveData readSource;
    private Observer readObserver;

    /**
     * Layout for HeaderItem models, bound directly in case 0 of bind.
     */
    public ItemBinder(SimpleItemBinding binding) {
        super(binding);
        this.viewType = 0;
        this.binding = binding;
    }

    /** Registers a vote for the option, updates the poll totals and notifies the item's vote callback. */
    public static final void selectPollOption(PollDisplayItem pollItem, PollViewModel viewModel, PollOption option) {
        // The chosen option gains its vote first, and the previously selected option is looked up
        // before ownVote is reassigned, so it is the old selection. Example: moving from B with 5
        // votes to A with 10 gives A 11 and B 4, and totalVotes is unchanged. When no previous
        // option is found, totalVotes rises by one instead. Picking the already selected option
        // adds and then removes one vote on it, leaving the counts as they were.
        option.votes++;
        PollOption previousOption = pollItem.poll.findSelectedOption();
        PollWithOptions pollWithOptions = pollItem.poll;
        if (previousOption != null) {
            previousOption.votes--;
        } else {
            pollWithOptions.poll.totalVotes++;
        }
        pollWithOptions.poll.ownVote = option.optionId;
        // The view model was built around this same poll object, so notifyChange is what tells its
        // observers to reread the mutated counts.
        viewModel.poll.f(pollWithOptions);
        viewModel.poll.notifyChange();
        // The listener gets the item's index, the already updated poll and the chosen option; it
        // runs last, so it sees the new totals.
        Integer position = pollItem.index;
        pollItem.voteListener.invoke(position, pollWithOptions, option);
    }

    /**
     * Binds a poll item. The image and all three button rows share one PollViewModel built around
     * the item's poll, so a vote made through any button reaches every row through that model.
     */
    private final void bindGalleryItem(DisplayableItem item) {
        PollDisplayItem pollItem = (PollDisplayItem) item;

        PollsBinding itemBinding = (PollsBinding) this.binding;

        itemBinding.pollsState = pollItem;
        // invalidateAll marks every binding of the layout dirty under the binding's own lock, so
        // the new item is read on the next rebind. The same pattern recurs in every bind method.
        itemBinding.invalidateAll();
        itemBinding.notifyPropertyChanged(3);
        itemBinding.requestRebind();

        ((PollsBinding) this.binding).image.setImageDrawable(null);

        ImageView image = ((PollsBinding) this.binding).image;

        ContentUtilsKt.loadImage(image, pollItem.poll.poll.images, null, 6);

        // A fresh view model is made on every bind, so callbacks from an earlier bind keep their
        // own old model rather than this one.
        PollViewModel viewModel = new PollViewModel(new ObservableField(pollItem.poll));

        // The row variables are named differently from the fields they read, but each row gets the
        // same viewModel, and the order of the three rows does not matter.
        TwoPollButtonsBinding midRow = ((PollsBinding) this.binding).pollBottomRow;
        midRow.pollState = viewModel;
        midRow.invalidateAll();
        midRow.notifyPropertyChanged(3);
        midRow.requestRebind();

        ThreePollButtonsBinding bottomRow = ((PollsBinding) this.binding).pollMidRow;
        bottomRow.pollState = viewModel;
        bottomRow.invalidateAll();
        bottomRow.notifyPropertyChanged(3);
        bottomRow.requestRebind();

        // Across the three rows, the nine buttons get callbacks with indices 0 to 8 in the order
        // pollBottomRow (two), pollMidRow (three) and pollTopRow (four). Each callback carries the
        // item, this holder and the shared view model.
        FourPollButtonsBinding topRow = ((PollsBinding) this.binding).pollTopRow;
        topRow.pollState = viewModel;
        topRow.invalidateAll();
        topRow.notifyPropertyChanged(3);
        topRow.requestRebind();

        ((PollsBinding) this.binding).pollBottomRow.firstPollButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 0));
        ((PollsBinding) this.binding).pollBottomRow.secondPollButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 1));
        ((PollsBinding) this.binding).pollMidRow.firstPollButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 2));
        ((PollsBinding) this.binding).pollMidRow.secondPollButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 3));
        ((PollsBinding) this.binding).pollMidRow.thirdPollButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 4));
        ((PollsBinding) this.binding).pollTopRow.firstPollButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 5));
        ((PollsBinding) this.binding).pollTopRow.secondPollButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 6));
        ((PollsBinding) this.binding).pollTopRow.thirdPollButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 7));
        ((PollsBinding) this.binding).pollTopRow.fourthPollButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 8));
    }

    /**
     * Binds a poster image, with the outline clip and click handler set on the layout's views.
     */
    private final void bindPosterItem(DisplayableItem item) {
        ImageViewModel posterItem = (ImageViewModel) item;

        ImageContainerBinding itemBinding = (ImageContainerBinding) this.binding;

        itemBinding.viewModel = posterItem;
        itemBinding.invalidateAll();
        itemBinding.notifyPropertyChanged(3);
        itemBinding.requestRebind();

        ((ImageContainerBinding) this.binding).image.setClipToOutline(true);
        ((ImageContainerBinding) this.binding).image.setImageDrawable(null);

        ImageView image = ((ImageContainerBinding) this.binding).image;

        // content may be null; in that case null is passed as the image instead of calling
        // getImage on it.
        ContentUtilsKt.loadImage(image, posterItem.content == null ? null : posterItem.content.getImage(), null, 6);

        ((ImageContainerBinding) this.binding).rootLayout.setOnClickListener(new ClickHandler(posterItem, 19));
    }

    /**
     * Binds a chip list and subscribes to its data source. LiveData.observe must be called on the
     * main thread, so this bind must run there.
     */
    private final void bindLiveItem(DisplayableItem item) {
        ChipViewModel chipItem = (ChipViewModel) item;

        ChipListBinding itemBinding = (ChipListBinding) this.binding;

        itemBinding.chipViewModel = chipItem;
        itemBinding.invalidateAll();
        itemBinding.notifyPropertyChanged(3);
        itemBinding.requestRebind();

        ((ChipListBinding) this.binding).contentFrame.setClipToOutline(true);
        ((ChipListBinding) this.binding).l.setOnClickListener(new ClickHandler(chipItem, 20));

        // The request data is observed with the item's lifecycle owner, so the observer is removed
        // when that owner is destroyed; binding the same holder again first removes the observers
        // added by the previous bind.
        if (this.requestSource != null) {
            // Detaching has to happen before the fields are overwritten. Once they are replaced,
            // the old observer can no longer be removed and would keep calling showFeaturedItem
            // with the previous item's data on this recycled holder.
            this.requestSource.removeObserver(this.requestObserver);
        }
        if (this.readSource != null) {
            this.readSource.removeObserver(this.readObserver);
        }
        // The function is invoked on every bind, so each bind observes whatever LiveData it
        // returns now, not one cached from an earlier bind.
        LiveData requestData = (LiveData) chipItem.getDataSource().getRequestFunc().invoke();

        LifecycleOwner lifecycleOwner = chipItem.lifecycleOwner;

        // Observed only to keep the request running while the owner is active; its values are not used.
        this.requestObserver = value -> { };
        this.requestSource = requestData;
        requestData.observe(lifecycleOwner, this.requestObserver);

        LiveData readData = (LiveData) chipItem.getDataSource().getReadFunc().invoke();

        LifecycleOwner lifecycleOwner2 = chipItem.lifecycleOwner;

        // Emitted values must be non-null lists, since showFeaturedItem calls isEmpty on them
        // directly.
        this.readObserver = value -> showFeaturedItem(chipItem, (List) value);
        // The fields are set before observe, so they already name the current pair if observe
        // delivers a value straight away.
        this.readSource = readData;
        readData.observe(lifecycleOwner2, this.readObserver);
    }

    /** Shows the first read item as the featured one; an empty list collapses the row. */
    private final void showFeaturedItem(ChipViewModel chipItem, List list) {
        // A list whose first element is null counts as having no feature: no image is loaded, but
        // the row keeps WRAP_CONTENT because the list is not empty. Example: an empty list gives
        // height 0, while a list of x and y features x and wraps.
        BroadcastItem firstItem = list.isEmpty() ? null : (BroadcastItem) list.get(0);
        if (firstItem != null) {
            chipItem.detailItem.f(firstItem);
            ImageView image = ((HighlightItemBinding) this.binding).image;
            image.setImageDrawable(null);
            ContentUtilsKt.loadImage(image, firstItem.getImage(), null, 6);
        }
        // Height 0 hides the row while keeping it in the list; otherwise it wraps its content.
        View root = this.binding.l;
        // The layout params are changed in place and then set back, because setLayoutParams is
        // what requests a new layout pass.
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.height = list.isEmpty() ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        root.setLayoutParams(params);
    }

    /**
     * Binds a ranked entry. Only PopularProgram content carries a rank, so the rank text is
     * written only in that case.
     */
    private final void bindRankItem(DisplayableItem item) {
        ItemViewModel rankItem = (ItemViewModel) item;

        ImageTextBinding itemBinding = (ImageTextBinding) this.binding;

        itemBinding.viewModel = rankItem;
        itemBinding.invalidateAll();
        itemBinding.notifyPropertyChanged(3);
        itemBinding.requestRebind();

        ((ImageTextBinding) this.binding).icon.setClipToOutline(true);

        ImageView image = ((ImageTextBinding) this.binding).icon;
        PopularProgram popularProgram = null;
        image.setImageDrawable(null);

        ImageView image2 = ((ImageTextBinding) this.binding).icon;

        ContentUtilsKt.loadImage(image2, rankItem.content == null ? null : rankItem.content.getImage(), null, 6);

        BroadcastItem content = rankItem.content;

        // instanceof is also false for null content, which leaves popularProgram null.
        if (content instanceof PopularProgram) {
            popularProgram = (PopularProgram) content;
        }

        // For other content the rank text is not touched, so it keeps whatever the layout or an
        // earlier bind left there.
        if (popularProgram != null) {
            ((RankedItemBinding) this.binding).mboundView1.setText(String.valueOf(popularProgram.rank.getRankValue()));
        }

        ((ImageTextBinding) this.binding).rootLayout.setOnClickListener(new ClickHandler(rankItem, 21));
    }

    /**
     * Binds a broadcast highlight with a parallax image and schedules a LambdaDispatcher step,
     * tied to this holder, for after layout.
     */
    private final void bindPlayerItem(DisplayableItem item) {
        BroadcastDisplayItem broadcastItem = (BroadcastDisplayItem) item;

        ReactionHighlightBinding itemBinding = (ReactionHighlightBinding) this.binding;

        itemBinding.viewModel = broadcastItem;
        itemBinding.invalidateAll();
        itemBinding.notifyPropertyChanged(3);
        itemBinding.requestRebind();

        ((ReactionHighlightBinding) this.binding).l.setOnClickListener(new ClickHandler(broadcastItem, 9));
        ((ReactionHighlightBinding) this.binding).container.setClipToOutline(true);
        ((ReactionHighlightBinding) this.binding).parallaxImage.setImageDrawable(null);

        ParallaxImageView image = ((ReactionHighlightBinding) this.binding).parallaxImage;

        // broadcast must be non-null here; only its image field is read.
        ContentUtilsKt.loadImage(image, broadcastItem.broadcast.image, null, 6);

        // doOnLayout runs the action once the view has been laid out, or at once if it already is
        // and no layout is pending.
        ViewKt.doOnLayout(((ReactionHighlightBinding) this.binding).l, (Function1) new LambdaDispatcher(this, 20));
    }

    /**
     * Binds a hero broadcast in the same steps as bindPlayerItem, but with a plain ImageView and
     * its own dispatcher code for the post-layout step.
     */
    private final void bindLinkItem(DisplayableItem item) {
        HeroBroadcastDisplayItem broadcastItem = (HeroBroadcastDisplayItem) item;

        EmojiItemBinding dataBinding = (EmojiItemBinding) this.binding;

        dataBinding.emojiViewModel = broadcastItem;
        dataBinding.invalidateAll();
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((EmojiItemBinding) this.binding).l.setOnClickListener(new ClickHandler(broadcastItem, 10));
        ((EmojiItemBinding) this.binding).contentFrame.setClipToOutline(true);
        ((EmojiItemBinding) this.binding).iconView.setImageDrawable(null);

        ImageView imageView = ((EmojiItemBinding) this.binding).iconView;
        ContentUtilsKt.loadImage(imageView, broadcastItem.broadcast.image, null, 6);
        ViewKt.doOnLayout(((EmojiItemBinding) this.binding).l, (Function1) new LambdaDispatcher(this, 21));
    }

    /**
     * Binds a ViewCallback item; its click listener is attached to the binding's layout view.
     */
    private final void bindThumbnailItem(DisplayableItem item) {
        ViewCallback thumbnailItem = (ViewCallback) item;

        ProgressContentBinding dataBinding = (ProgressContentBinding) this.binding;

        dataBinding.viewCallback = thumbnailItem;
        dataBinding.invalidateAll();
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((ProgressContentBinding) this.binding).container.setClipToOutline(true);
        ((ProgressContentBinding) this.binding).icon.setImageDrawable(null);

        ImageView imageView = ((ProgressContentBinding) this.binding).icon;

        // film is read without a null check, so it must be set on the item.
        ContentUtilsKt.loadImage(imageView, thumbnailItem.film.image, null, 6);

        ((ProgressContentBinding) this.binding).layout.setOnClickListener(new ClickHandler(thumbnailItem, 8));
    }

    /**
     * Binds a favorite video as a parallax header.
     */
    private final void bindImageItem(DisplayableItem item) {
        FavoriteVideoDisplayItem favoriteItem = (FavoriteVideoDisplayItem) item;

        ParallaxHeaderBinding dataBinding = (ParallaxHeaderBinding) this.binding;

        dataBinding.parallaxViewModel = favoriteItem;
        dataBinding.invalidateAll();
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((ParallaxHeaderBinding) this.binding).contentFrame.setClipToOutline(true);
        ((ParallaxHeaderBinding) this.binding).l.setOnClickListener(new ClickHandler(favoriteItem, 6));
        ((ParallaxHeaderBinding) this.binding).parallaxImage.setImageDrawable(null);

        ParallaxImageView imageView = ((ParallaxHeaderBinding) this.binding).parallaxImage;

        // Prefer the content's image and fall back to the favorite's own image.
        BroadcastItem content = favoriteItem.item.getNext();
        Image image;

        // The assignment inside the condition runs only when content is non-null. Example: content
        // with an image uses that image, while null content, or content whose getImage is null,
        // uses the item's getImage2.
        if (content == null || (image = content.getImage()) == null) {
            image = favoriteItem.item.getImage2();
        }

        ContentUtilsKt.loadImage(imageView, image, null, 6);
    }

    /**
     * Binds a LoadState item as a banner, with the image taken from its item's getImage2.
     */
    private final void bindBannerItem(DisplayableItem item) {
        LoadState bannerItem = (LoadState) item;

        ImageConstraintBinding dataBinding = (ImageConstraintBinding) this.binding;

        dataBinding.loadState = bannerItem;
        dataBinding.invalidateAll();
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((ImageConstraintBinding) this.binding).image.setClipToOutline(true);
        ((ImageConstraintBinding) this.binding).image.setImageDrawable(null);

        ImageView imageView = ((ImageConstraintBinding) this.binding).image;

        ContentUtilsKt.loadImage(imageView, bannerItem.item.getImage2(), null, 6);
        ((ImageConstraintBinding) this.binding).l.setOnClickListener(new ClickHandler(bannerItem, 11));
    }

    /**
     * Binds a popular item as a parallax card, using the image field of cardItem.item.
     */
    private final void bindCardItem(DisplayableItem item) {
        PopularDisplayItem cardItem = (PopularDisplayItem) item;

        ParallaxBinding dataBinding = (ParallaxBinding) this.binding;

        dataBinding.parallaxState = cardItem;
        dataBinding.invalidateAll();
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((ParallaxBinding) this.binding).frame.setClipToOutline(true);
        ((ParallaxBinding) this.binding).image.setImageDrawable(null);

        ParallaxImageView imageView = ((ParallaxBinding) this.binding).image;

        ContentUtilsKt.loadImage(imageView, cardItem.item.image, null, 6);

        ((ParallaxBinding) this.binding).l.setOnClickListener(new ClickHandler(cardItem, 13));
    }

    /**
     * Binds a series tile, with the image taken from the series' getImage2.
     */
    private final void bindTileItem(DisplayableItem item) {
        SeriesItem tileItem = (SeriesItem) item;

        ImageListBinding dataBinding = (ImageListBinding) this.binding;

        dataBinding.viewModel = tileItem;
        dataBinding.invalidateAll();
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((ImageListBinding) this.binding).image.setClipToOutline(true);
        ((ImageListBinding) this.binding).image.setImageDrawable(null);

        ImageView imageView = ((ImageListBinding) this.binding).image;

        ContentUtilsKt.loadImage(imageView, tileItem.seriesWithEpisodes.getImage2(), null, 6);

        ((ImageListBinding) this.binding).l.setOnClickListener(new ClickHandler(tileItem, 16));
    }

    /**
     * Binds a CardViewModel. Apart from the click listener, everything it shows comes through data
     * binding.
     */
    private final void bindLabelItem(DisplayableItem item) {
        CardViewModel cardViewModel = (CardViewModel) item;

        StateHolderBinding dataBinding = (StateHolderBinding) this.binding;

        dataBinding.cardViewModel = cardViewModel;
        dataBinding.invalidateAll();
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((StateHolderBinding) this.binding).l.setOnClickListener(new ClickHandler(cardViewModel, 23));
    }

    /**
     * Binds a progress entry. The click behaviour, the image aspect ratio and the image source
     * each depend on the model.
     */
    private final void bindDetailItem(DisplayableItem item) {
        ProgressViewModel progressViewModel = (ProgressViewModel) item;

        HighlightProgressBinding dataBinding = (HighlightProgressBinding) this.binding;

        dataBinding.progressViewModel = progressViewModel;
        dataBinding.invalidateAll();
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        // The current item gets a null listener, which also removes any listener left by an
        // earlier bind of this recycled holder.
        if (progressViewModel.isCurrentItem) {
            ((HighlightProgressBinding) this.binding).l.setOnClickListener(null);
        } else {
            ((HighlightProgressBinding) this.binding).l.setOnClickListener(new ClickHandler(progressViewModel, 25));
        }

        // Audio and video content use different image aspect ratios.
        ConstraintSet constraintSet = new ConstraintSet();

        // clone copies the root layout's present constraints, so applyTo changes only the image's
        // ratio and leaves the rest as it was.
        constraintSet.clone(((HighlightProgressBinding) this.binding).rootLayout);

        // The ratio string is looked up by resource id through LocaleUtils.getAppPreferences():
        // PodcastEpisode items use the audio ratio, and every other item uses the video ratio.
        String string = LocaleUtils.getAppPreferences()
                .getString(progressViewModel.item instanceof PodcastEpisode ? R.string.watch_detail_more_image_ratio_audio
                : R.string.watch_detail_more_image_ratio_video);

        constraintSet.setDimensionRatio(R.id.image, string);
        constraintSet.applyTo(((HighlightProgressBinding) this.binding).rootLayout);
        ((HighlightProgressBinding) this.binding).overlayLayout.setClipToOutline(true);
        ((HighlightProgressBinding) this.binding).imageView.setImageDrawable(null);

        // Video content shows its own image, anything else the fallback content's image.
        WatchType watchType = WatchTypeResolver.resolveType(progressViewModel.item);

        // A null WatchType counts as non-video, so unresolved items take the fallback path. If
        // parentItem is also null, no image is loaded and the view stays cleared.
        if (watchType != null ? watchType.isVideoContent() : false) {
            ImageView image = ((HighlightProgressBinding) this.binding).imageView;
            ContentUtilsKt.loadImage(image, progressViewModel.item.getImage(), null, 6);
        } else {
            BroadcastItem fallbackContent = progressViewModel.parentItem;
            if (fallbackContent != null) {
                ImageView image = ((HighlightProgressBinding) this.binding).imageView;
                ContentUtilsKt.loadImage(image, fallbackContent.getImage(), null, 6);
            }
        }
    }

    /** Binds the item to the layout chosen by the constructor that created this holder. */
    @Override
    public final void bind(DisplayableItem item) {
        // A viewType of 17, or any value not listed, reaches default and so bindDetailItem.
        switch (this.viewType) {
            // Cases 0 to 2 are purely data-bound: the model is assigned and the layout rebinds,
            // with no image or click work here.
            case 0:
                {
                    HeaderItem squareItem = (HeaderItem) item;

                    SimpleItemBinding itemDataBinding = (SimpleItemBinding) this.binding;

                    itemDataBinding.viewModel = squareItem;
                    itemDataBinding.invalidateAll();
                    itemDataBinding.notifyPropertyChanged(3);
                    itemDataBinding.requestRebind();
                    return;
                }
            case 1:
                {
                    EmptyStateDisplayItem simpleItem = (EmptyStateDisplayItem) item;

                    ImageTextViewBinding simpleItemBinding = (ImageTextViewBinding) this.binding;

                    simpleItemBinding.viewModel = simpleItem;
                    simpleItemBinding.invalidateAll();
                    simpleItemBinding.notifyPropertyChanged(3);
                    simpleItemBinding.requestRebind();
                    return;
                }
            case 2:
                {
                    CtaItem ctaItem = (CtaItem) item;

                    SingleItemBinding textMarginBinding = (SingleItemBinding) this.binding;

                    textMarginBinding.viewModel = ctaItem;
                    textMarginBinding.invalidateAll();
                    textMarginBinding.notifyPropertyChanged(3);
                    textMarginBinding.requestRebind();
                    return;
                }
            // Case 3 also sets a click listener on the label view after the rebind.
            case 3:
                {
                    SeriesViewModel seriesItem = (SeriesViewModel) item;

                    SingleTextBinding stateHolderBinding = (SingleTextBinding) this.binding;

                    stateHolderBinding.seriesViewModel = seriesItem;
                    stateHolderBinding.invalidateAll();
                    stateHolderBinding.notifyPropertyChanged(3);
                    stateHolderBinding.requestRebind();

                    ((SingleTextBinding) this.binding).labelView.setOnClickListener(new ClickHandler(seriesItem, 0));
                    return;
                }
            // Cases 4 to 14 and case 16 each delegate to one bind method per layout, following the
            // constructors. Example: ImageContainerBinding sets 12, which calls bindPosterItem.
            case 4:
                bindImageItem(item);
                return;
            case 5:
                bindThumbnailItem(item);
                return;
            case 6:
                bindPlayerItem(item);
                return;
            case 7:
                bindLinkItem(item);
                return;
            case 8:
                bindGalleryItem(item);
                return;
            case 9:
                bindBannerItem(item);
                return;
            case 10:
                bindCardItem(item);
                return;
            case 11:
                bindTileItem(item);
                return;
            case 12:
                bindPosterItem(item);
                return;
            case 13:
                bindLiveItem(item);
                return;
            case 14:
                bindRankItem(item);
                return;
            case 15:
                {
                    // This row is built by hand rather than through data binding: the title is set
                    // directly, and one HistoryItemView is created for each WatchHistory entry.
                    LabelledRowViewModel labelledRowViewModel = (LabelledRowViewModel) item;

                    LabelledRowBinding rowBinding = (LabelledRowBinding) this.binding;

                    TextView title = rowBinding.labelView;
                    String contentTitle = labelledRowViewModel.contentTitle;
                    title.setText(contentTitle);

                    // Removing the old child views first keeps a rebind from appending a second
                    // copy of the entries; an empty content list leaves only the title.
                    rowBinding.rootContainer.removeAllViews();

                    List content = labelledRowViewModel.content;

                    // The raw list is cast without a check, so an element that is not a
                    // WatchHistory fails with a ClassCastException when the loop reads it.
                    for (WatchHistory history : (List<WatchHistory>) content) {
                        Context context = rowBinding.l.getContext();

                        HistoryItemView historyView = new HistoryItemView(context);

                        // A new dispatcher is made for each entry, each wrapping the row's view
                        // model; a tap on the card passes that entry to it.
                        LambdaDispatcher listener = new LambdaDispatcher(labelledRowViewModel, 26);

                        HistoryItemBinding historyBinding = historyView.binding;

                        historyBinding.container.setClipToOutline(true);

                        ImageView image = historyBinding.image;
                        ContentUtilsKt.loadImage(image, history.image, null, 6);

                        historyBinding.title.setText(history.getDisplayTitle());
                        // Position and duration are passed as stored on the history entry; any
                        // scaling is left to the progress bar's setProgress.
                        long progress = history.currentPosition;
                        long duration = history.duration;
                        historyBinding.progressBar.setProgress(progress, duration);

                        // The lambda captures the loop variable, so each card reports its own
                        // entry.
                        historyBinding.card.setOnClickListener(v -> listener.invoke(history));

                        rowBinding.rootContainer.addView(historyView);
                    }
                    return;
                }
            case 16:
                bindLabelItem(item);
                return;
            default:
                bindDetailItem(item);
                return;
        }
    }

    /**
     * Each constructor pairs one binding class with a fixed viewType, so a new layout needs a new
     * constructor value and a matching case in bind.
     */
    public ItemBinder(ParallaxHeaderBinding binding) {
        super(binding);
        this.viewType = 4;
        this.binding = binding;
    }

    public ItemBinder(ImageConstraintBinding binding) {
        super(binding);
        this.viewType = 9;
        this.binding = binding;
    }

    public ItemBinder(ParallaxBinding binding) {
        super(binding);
        this.viewType = 10;
        this.binding = binding;
    }

    public ItemBinder(ImageListBinding binding) {
        super(binding);
        this.viewType = 11;
        this.binding = binding;
    }

    public ItemBinder(SingleItemBinding binding) {
        super(binding);
        this.viewType = 2;
        this.binding = binding;
    }

    public ItemBinder(SingleTextBinding binding) {
        super(binding);
        this.viewType = 3;
        this.binding = binding;
    }

    public ItemBinder(StateHolderBinding binding) {
        super(binding);
        this.viewType = 16;
        this.binding = binding;
    }

    public ItemBinder(ProgressContentBinding binding) {
        super(binding);
        this.viewType = 5;
        this.binding = binding;
    }

    public ItemBinder(EmojiItemBinding binding) {
        super(binding);
        this.viewType = 7;
        this.binding = binding;
    }

    public ItemBinder(LabelledRowBinding binding) {
        super(binding);
        this.viewType = 15;
        this.binding = binding;
    }

    public ItemBinder(ImageTextBinding binding) {
        super(binding);
        this.viewType = 14;
        this.binding = binding;
    }

    public ItemBinder(ReactionHighlightBinding binding) {
        super(binding);
        this.viewType = 6;
        this.binding = binding;
    }

    public ItemBinder(ChipListBinding binding) {
        super(binding);
        this.viewType = 13;
        this.binding = binding;
    }

    public ItemBinder(ImageTextViewBinding binding) {
        super(binding);
        this.viewType = 1;
        this.binding = binding;
    }

    public ItemBinder(PollsBinding binding) {
        super(binding);
        this.viewType = 8;
        this.binding = binding;
    }

    public ItemBinder(ImageContainerBinding binding) {
        super(binding);
        this.viewType = 12;
        this.binding = binding;
    }

    /**
     * This is the only constructor whose viewType, 17, has no explicit case; bind reaches it
     * through default.
     */
    public ItemBinder(HighlightProgressBinding binding) {
        super(binding);
        this.viewType = 17;
        this.binding = binding;
    }
}
