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

import app.broadcast.AudioBroadcastItem;
import app.broadcast.BroadcastItem;
import app.broadcast.PollOption;
import app.broadcast.PopularProgram;
import app.broadcast.WatchHistory;
import app.database.relation.PollWithOptions;
import app.databinding.ChipListBinding;
import app.databinding.FourPollButtonsBinding;
import app.databinding.HighlightItemBinding;
import app.databinding.HighlightLabelBinding;
import app.databinding.HistoryItemBinding;
import app.databinding.ImageConstraintBinding;
import app.databinding.ImageConstraintBindingImpl;
import app.databinding.ImageContainerBinding;
import app.databinding.ImageContainerBindingImpl;
import app.databinding.ImageTextBinding;
import app.databinding.ImageTextViewBinding;
import app.databinding.ItemTitleBinding;
import app.databinding.LabelledRowBinding;
import app.databinding.ListItemBinding;
import app.databinding.ParallaxBinding;
import app.databinding.ParallaxHeaderBinding;
import app.databinding.ParallaxHighlightBinding;
import app.databinding.ParallaxImageBinding;
import app.databinding.PollItemBinding;
import app.databinding.PollsBinding;
import app.databinding.ProgressContentBinding;
import app.databinding.ProgressContentBindingImpl;
import app.databinding.RankedItemBinding;
import app.databinding.RankedItemBindingImpl;
import app.databinding.ReactionHighlightBinding;
import app.databinding.SimpleItemBinding;
import app.databinding.SimpleItemBindingImpl;
import app.databinding.SingleTextBinding;
import app.databinding.SingleTextBindingImpl;
import app.databinding.SquareViewBinding;
import app.databinding.SquareViewBindingImpl;
import app.databinding.StateHolderBinding;
import app.databinding.StateHolderBindingImpl;
import app.databinding.TextMarginBinding;
import app.databinding.TextMarginBindingImpl;
import app.databinding.ThreePollButtonsBinding;
import app.databinding.TileBinding;
import app.databinding.TileBindingImpl;
import app.databinding.TwoPollButtonsBinding;

import app.favorites.items.FavoriteVideoDisplayItem;
import app.resolve.DispatchLambda;
import app.ui.dispatch.LambdaDispatcher;
import animation.PollViewModel;
import app.watch.WatchType;
import app.watch.WatchTypeResolver;

import appcommon.LocaleUtils;

import banner.BannerItem;

import card.CardItem;

import displayitem2.CtaItem;
import displayitem2.SeriesViewModel;
import cards.SimpleItem;
import cards.SquareViewItem;

import channel.ChannelKt;

import app.watch.items.CardViewModel;
import app.watch.items.ProgressViewModel;

import history.HistoryItemView;

import displayitem.ChipViewModel;
import displayitem.ImageViewModel;
import displayitem.ItemViewModel;
import home.LabelledRowViewModel;

import imageloading.ContentUtilsKt;

import java.util.List;

import nl.renrivik.R;
import nl.renrivik.entity.type.Image;
import nl.renrivik.ui.common.image.ParallaxImageView;

import observers.LiveDataObserver;

import polls.PollOptionCallback;

import thumbnails.ThumbnailItem;

import tiles.TileItem;

import ui.items.BroadcastDisplayItem;
import ui.items.HeroBroadcastDisplayItem;
import ui.items.PollDisplayItem;

/**
 * One view holder for many row layouts; each constructor records a viewType that bind() uses to
 * pick the item cast and binding cast, so an item must arrive at the holder built from the
 * matching binding or bind() throws ClassCastException.
 */
public final class ItemBinder extends DelegateViewHolder {
    public final int viewType;
    public final ViewDataBinding binding;

    public ItemBinder(SquareViewBinding binding) {
        super(binding);
        this.viewType = 0;
        this.binding = binding;
    }

    /** Registers a vote for the option, updates the poll totals and notifies the item's vote callback. */
    public static final void selectPollOption(PollDisplayItem pollItem, PollViewModel viewModel, PollOption option) {
        // The new option is incremented before the previous selection is read, so voting again for
        // the already selected option adds one and then takes one away, leaving its count
        // unchanged.
        option.votes++;
        PollOption previousOption = pollItem.pollWithOptions.getSelectedOption();
        PollWithOptions pollWithOptions = pollItem.pollWithOptions;
        // With an earlier selection the vote moves between options and the poll total stays the
        // same; only a first vote raises totalVotes. Example: options at 3 and 5 votes, 8 in
        // total, selected the first, now voting the second gives 2 and 6, still 8.
        if (previousOption != null) {
            previousOption.votes--;
        } else {
            pollWithOptions.poll.totalVotes++;
        }
        // The selection is stored only after the previous option has been read; reversing these
        // steps would make getSelectedOption return the new option and decrement it instead.
        pollWithOptions.poll.selectedOptionId = option.id;
        // The changed poll is pushed through the view model so the button rows bound to it redraw
        // the new counts before the item's callback runs.
        viewModel.poll.f(pollWithOptions);
        viewModel.poll.d();
        Integer position = pollItem.position;
        // The callback receives the holder position stored on the item, which may be null; it is
        // passed on unchanged.
        pollItem.onVote.invoke(position, pollWithOptions, option);
    }

    private final void bindGalleryItem(DisplayableItem item) {
        PollDisplayItem pollItem = (PollDisplayItem) item;

        PollItemBinding itemBinding = (PollItemBinding) this.binding;

        itemBinding.item = pollItem;
        // The dirty flag is set under the binding's lock, matching the lock the binding's own
        // rebind uses, so a rebind running on another thread cannot miss this change. The same
        // pattern recurs in every bind method.
        synchronized (itemBinding) {
            itemBinding.dirtyFlags |= 8L;
        }
        itemBinding.notifyPropertyChanged(3);
        // requestRebind schedules the update rather than applying it, so views read straight after
        // this line may still show the previous item.
        itemBinding.requestRebind();

        ((PollsBinding) this.binding).image.setImageDrawable(null);

        ImageView image = ((PollsBinding) this.binding).image;

        ContentUtilsKt.loadImage(image, pollItem.pollWithOptions.poll.image, null, 6);

        // A fresh view model is made for each bind, so all three button rows share one poll state
        // but nothing carries over from the poll previously shown in this holder.
        PollViewModel viewModel = new PollViewModel(new ObservableField(pollItem.pollWithOptions));

        TwoPollButtonsBinding midRow = (TwoPollButtonsBinding) ((PollsBinding) this.binding).pollMidRow;
        midRow.viewModel = viewModel;
        synchronized (midRow) {
            midRow.dirtyFlags |= 0x40L;
        }
        midRow.notifyPropertyChanged(3);
        midRow.requestRebind();

        ThreePollButtonsBinding bottomRow = (ThreePollButtonsBinding) ((PollsBinding) this.binding).pollBottomRow;
        bottomRow.viewModel = viewModel;
        synchronized (bottomRow) {
            bottomRow.dirtyFlags |= 0x100L;
        }
        bottomRow.notifyPropertyChanged(3);
        bottomRow.requestRebind();

        FourPollButtonsBinding topRow = (FourPollButtonsBinding) ((PollsBinding) this.binding).pollTopRow;
        topRow.viewModel = viewModel;
        synchronized (topRow) {
            topRow.dirtyFlags |= 0x400L;
        }
        topRow.notifyPropertyChanged(3);
        topRow.requestRebind();

        ((PollsBinding) this.binding).pollMidRow.firstButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 0));
        ((PollsBinding) this.binding).pollMidRow.secondButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 1));
        ((PollsBinding) this.binding).pollBottomRow.firstButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 2));
        ((PollsBinding) this.binding).pollBottomRow.secondButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 3));
        ((PollsBinding) this.binding).pollBottomRow.thirdButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 4));
        ((PollsBinding) this.binding).pollTopRow.firstButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 5));
        ((PollsBinding) this.binding).pollTopRow.secondButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 6));
        ((PollsBinding) this.binding).pollTopRow.thirdButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 7));
        ((PollsBinding) this.binding).pollTopRow.fourthButton.setCallback(new PollOptionCallback(pollItem, this, viewModel, 8));
    }

    private final void bindPosterItem(DisplayableItem item) {
        ItemViewModel posterItem = (ItemViewModel) item;

        ImageContainerBindingImpl itemBinding = (ImageContainerBindingImpl) this.binding;

        itemBinding.item = posterItem;
        synchronized (itemBinding) {
            itemBinding.dirtyFlags |= 1L;
        }
        itemBinding.notifyPropertyChanged(3);
        itemBinding.requestRebind();

        ((ImageContainerBinding) this.binding).image.setClipToOutline(true);
        ((ImageContainerBinding) this.binding).image.setImageDrawable(null);

        ImageView image = ((ImageContainerBinding) this.binding).image;

        ContentUtilsKt.loadImage(image, posterItem.getContent().getImage(), null, 6);

        ((ImageContainerBinding) this.binding).card.setOnClickListener(new ClickHandler(posterItem, 19));
    }

    private final void bindLiveItem(DisplayableItem item) {
        ChipViewModel chipItem = (ChipViewModel) item;

        ChipListBinding itemBinding = (ChipListBinding) this.binding;

        itemBinding.item = chipItem;
        synchronized (itemBinding) {
            itemBinding.dirtyFlags |= 2L;
        }
        itemBinding.notifyPropertyChanged(3);
        itemBinding.requestRebind();

        ((ImageTextViewBinding) this.binding).container.setClipToOutline(true);
        ((ImageTextViewBinding) this.binding).l.setOnClickListener(new ClickHandler(chipItem, 20));

        // The request data is observed with the item's lifecycle owner, so the observer is removed
        // when that owner is destroyed; binding the same holder again adds another observer to
        // whatever the data source returns.
        LiveData requestData = (LiveData) chipItem.getDataSource().getRequestFunc().invoke();

        LifecycleOwner lifecycleOwner = chipItem.lifecycleOwner;

        requestData.observe(lifecycleOwner, new LiveDataObserver(requestData, 1));

        LiveData readData = (LiveData) chipItem.getDataSource().getReadFunc().invoke();

        LifecycleOwner lifecycleOwner2 = chipItem.lifecycleOwner;

        DispatchLambda onRead = new DispatchLambda(18, this, chipItem);

        // Read data is observed separately from request data; the read result is handed to this
        // holder through the dispatch lambda.
        readData.observe(lifecycleOwner2, new androidx.lifecycle.g1_2(15, onRead));
    }

    private final void bindRankItem(DisplayableItem item) {
        ImageViewModel rankItem = (ImageViewModel) item;

        RankedItemBindingImpl itemBinding = (RankedItemBindingImpl) this.binding;

        itemBinding.item = rankItem;
        synchronized (itemBinding) {
            itemBinding.dirtyFlags |= 1L;
        }
        itemBinding.notifyPropertyChanged(3);
        itemBinding.requestRebind();

        ((RankedItemBinding) this.binding).image.setClipToOutline(true);

        ImageView image = ((RankedItemBinding) this.binding).image;
        // Starts as null and stays null unless the content is a PopularProgram; other content
        // leaves the rank text as it was, which on a recycled row can be the previous item's rank.
        PopularProgram popularProgram = null;
        image.setImageDrawable(null);

        ImageView image2 = ((RankedItemBinding) this.binding).image;

        ContentUtilsKt.loadImage(image2, rankItem.getContent().getImage(), null, 6);

        BroadcastItem content = rankItem.getContent();

        if (content instanceof PopularProgram) {
            popularProgram = (PopularProgram) content;
        }

        if (popularProgram != null) {
            ((RankedItemBinding) this.binding).rank.setText(String.valueOf(popularProgram.ranking.getRankValue()));
        }

        ((RankedItemBinding) this.binding).card.setOnClickListener(new ClickHandler(rankItem, 21));
    }

    private final void bindPlayerItem(DisplayableItem item) {
        BroadcastDisplayItem broadcastItem = (BroadcastDisplayItem) item;

        ReactionHighlightBinding itemBinding = (ReactionHighlightBinding) this.binding;

        itemBinding.item = broadcastItem;
        synchronized (itemBinding) {
            itemBinding.dirtyFlags |= 8L;
        }
        itemBinding.notifyPropertyChanged(3);
        itemBinding.requestRebind();

        ((HighlightLabelBinding) this.binding).l.setOnClickListener(new ClickHandler(broadcastItem, 9));
        ((HighlightLabelBinding) this.binding).container.setClipToOutline(true);
        ((HighlightLabelBinding) this.binding).image.setImageDrawable(null);

        ParallaxImageView image = ((HighlightLabelBinding) this.binding).image;

        ContentUtilsKt.loadImage(image, broadcastItem.broadcast.image, null, 6);

        // Observes the root view so this holder is told through the dispatcher; the highlight and
        // link layouts use separate dispatcher codes 20 and 21.
        ChannelKt.observe(((HighlightLabelBinding) this.binding).l, new LambdaDispatcher(this, 20));
    }

    private final void bindLinkItem(DisplayableItem item) {
        HeroBroadcastDisplayItem broadcastItem = (HeroBroadcastDisplayItem) item;

        HighlightItemBinding dataBinding = (HighlightItemBinding) this.binding;

        dataBinding.item = broadcastItem;
        synchronized (dataBinding) {
            dataBinding.dirtyFlags |= 2L;
        }
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((ImageTextBinding) this.binding).l.setOnClickListener(new ClickHandler(broadcastItem, 10));
        ((ImageTextBinding) this.binding).container.setClipToOutline(true);
        ((ImageTextBinding) this.binding).image.setImageDrawable(null);

        ImageView imageView = ((ImageTextBinding) this.binding).image;
        ContentUtilsKt.loadImage(imageView, broadcastItem.broadcast.image, null, 6);
        ChannelKt.observe(((ImageTextBinding) this.binding).l, new LambdaDispatcher(this, 21));
    }

    private final void bindThumbnailItem(DisplayableItem item) {
        ThumbnailItem thumbnailItem = (ThumbnailItem) item;

        ProgressContentBindingImpl dataBinding = (ProgressContentBindingImpl) this.binding;

        dataBinding.item = thumbnailItem;
        synchronized (dataBinding) {
            dataBinding.dirtyFlags |= 2L;
        }
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((ProgressContentBinding) this.binding).container.setClipToOutline(true);
        ((ProgressContentBinding) this.binding).image.setImageDrawable(null);

        ImageView imageView = ((ProgressContentBinding) this.binding).image;

        ContentUtilsKt.loadImage(imageView, thumbnailItem.content.image, null, 6);

        ((ProgressContentBinding) this.binding).card.setOnClickListener(new ClickHandler(thumbnailItem, 8));
    }

    private final void bindImageItem(DisplayableItem item) {
        FavoriteVideoDisplayItem favoriteItem = (FavoriteVideoDisplayItem) item;

        ParallaxImageBinding dataBinding = (ParallaxImageBinding) this.binding;

        dataBinding.item = favoriteItem;
        synchronized (dataBinding) {
            dataBinding.dirtyFlags |= 2L;
        }
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((ParallaxHeaderBinding) this.binding).contentFrame.setClipToOutline(true);
        ((ParallaxHeaderBinding) this.binding).l.setOnClickListener(new ClickHandler(favoriteItem, 6));
        ((ParallaxHeaderBinding) this.binding).parallaxImage.setImageDrawable(null);

        ParallaxImageView imageView = ((ParallaxHeaderBinding) this.binding).parallaxImage;

        // Prefer the content's image and fall back to the favorite's own image.
        BroadcastItem content = favoriteItem.favorite.getContent();
        Image image;

        // The assignment inside the condition runs only when content is not null; the favorite's
        // own image is used when there is no content or the content has no image.
        if (content == null || (image = content.getImage()) == null) {
            image = favoriteItem.favorite.getImage();
        }

        ContentUtilsKt.loadImage(imageView, image, null, 6);
    }

    private final void bindBannerItem(DisplayableItem item) {
        BannerItem bannerItem = (BannerItem) item;

        ImageConstraintBindingImpl dataBinding = (ImageConstraintBindingImpl) this.binding;

        dataBinding.item = bannerItem;
        synchronized (dataBinding) {
            dataBinding.dirtyFlags |= 1L;
        }
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((ImageConstraintBinding) this.binding).image.setClipToOutline(true);
        ((ImageConstraintBinding) this.binding).image.setImageDrawable(null);

        ImageView imageView = ((ImageConstraintBinding) this.binding).image;

        ContentUtilsKt.loadImage(imageView, bannerItem.data.content.image, null, 6);
        ((ImageConstraintBinding) this.binding).l.setOnClickListener(new ClickHandler(bannerItem, 11));
    }

    private final void bindCardItem(DisplayableItem item) {
        CardItem cardItem = (CardItem) item;

        ParallaxHighlightBinding dataBinding = (ParallaxHighlightBinding) this.binding;

        dataBinding.item = cardItem;
        synchronized (dataBinding) {
            dataBinding.dirtyFlags |= 2L;
        }
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((ParallaxBinding) this.binding).container.setClipToOutline(true);
        ((ParallaxBinding) this.binding).image.setImageDrawable(null);

        ParallaxImageView imageView = ((ParallaxBinding) this.binding).image;

        ContentUtilsKt.loadImage(imageView, cardItem.content.image, null, 6);

        ((ParallaxBinding) this.binding).l.setOnClickListener(new ClickHandler(cardItem, 13));
    }

    private final void bindTileItem(DisplayableItem item) {
        TileItem tileItem = (TileItem) item;

        TileBindingImpl dataBinding = (TileBindingImpl) this.binding;

        dataBinding.item = tileItem;
        synchronized (dataBinding) {
            dataBinding.dirtyFlags |= 1L;
        }
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((TileBinding) this.binding).image.setClipToOutline(true);
        ((TileBinding) this.binding).image.setImageDrawable(null);

        ImageView imageView = ((TileBinding) this.binding).image;

        ContentUtilsKt.loadImage(imageView, tileItem.data.program.image, null, 6);

        ((TileBinding) this.binding).l.setOnClickListener(new ClickHandler(tileItem, 16));
    }

    private final void bindLabelItem(DisplayableItem item) {
        CardViewModel cardViewModel = (CardViewModel) item;

        SingleTextBindingImpl dataBinding = (SingleTextBindingImpl) this.binding;

        dataBinding.item = cardViewModel;
        synchronized (dataBinding) {
            dataBinding.dirtyFlags |= 1L;
        }
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        ((SingleTextBinding) this.binding).l.setOnClickListener(new ClickHandler(cardViewModel, 23));
    }

    private final void bindDetailItem(DisplayableItem item) {
        ProgressViewModel progressViewModel = (ProgressViewModel) item;

        ListItemBinding dataBinding = (ListItemBinding) this.binding;

        dataBinding.item = progressViewModel;
        synchronized (dataBinding) {
            dataBinding.dirtyFlags |= 2L;
        }
        dataBinding.notifyPropertyChanged(3);
        dataBinding.requestRebind();

        // An active item gets no click listener, so tapping the entry for what is already active
        // does nothing.
        if (progressViewModel.isActive) {
            ((ItemTitleBinding) this.binding).l.setOnClickListener(null);
        } else {
            ((ItemTitleBinding) this.binding).l.setOnClickListener(new ClickHandler(progressViewModel, 25));
        }

        // Audio and video content use different image aspect ratios.
        ConstraintSet constraintSet = new ConstraintSet();

        // The constraints are copied from the current layout, changed, and applied back; applying
        // without the copy would drop the layout's other constraints.
        constraintSet.e(((ItemTitleBinding) this.binding).layout);

        String string = LocaleUtils.getContext()
                .getString(progressViewModel.content instanceof AudioBroadcastItem ? R.string.watch_detail_more_image_ratio_audio
                : R.string.watch_detail_more_image_ratio_video);

        // The ratio comes from a string resource so audio and video entries keep their own
        // proportions as defined in resources.
        constraintSet.i(R.id.image).e.z = string;
        constraintSet.b(((ItemTitleBinding) this.binding).layout);
        ((ItemTitleBinding) this.binding).container.setClipToOutline(true);
        ((ItemTitleBinding) this.binding).image.setImageDrawable(null);

        // Video content shows its own image, anything else the fallback content's image.
        WatchType watchType = WatchTypeResolver.fromItem(progressViewModel.content);

        // A null watch type counts as not video, so such content takes the fallback branch.
        if (watchType != null ? watchType.isVideoContent() : false) {
            ImageView image = ((ItemTitleBinding) this.binding).image;
            ContentUtilsKt.loadImage(image, progressViewModel.content.getImage(), null, 6);
        } else {
            BroadcastItem fallbackContent = progressViewModel.fallbackContent;
            // Without fallback content no image is loaded and the image stays cleared.
            if (fallbackContent != null) {
                ImageView image = ((ItemTitleBinding) this.binding).image;
                ContentUtilsKt.loadImage(image, fallbackContent.getImage(), null, 6);
            }
        }
    }

    /** Binds the item to the layout chosen by the constructor that created this holder. */
    @Override
    public final void bind(DisplayableItem item) {
        // Cases 0 to 16 match the viewType set by the constructors; the default branch serves
        // viewType 17, the item title layout, and also any unexpected value.
        switch (this.viewType) {
            case 0:
                {
                    SquareViewItem squareItem = (SquareViewItem) item;

                    SquareViewBindingImpl itemDataBinding = (SquareViewBindingImpl) this.binding;

                    itemDataBinding.item = squareItem;
                    synchronized (itemDataBinding) {
                        itemDataBinding.dirtyFlags = 1L | itemDataBinding.dirtyFlags;
                    }
                    itemDataBinding.notifyPropertyChanged(3);
                    itemDataBinding.requestRebind();
                    return;
                }
            case 1:
                {
                    SimpleItem simpleItem = (SimpleItem) item;

                    SimpleItemBindingImpl simpleItemBinding = (SimpleItemBindingImpl) this.binding;

                    simpleItemBinding.item = simpleItem;
                    synchronized (simpleItemBinding) {
                        simpleItemBinding.dirtyFlags = 1L | simpleItemBinding.dirtyFlags;
                    }
                    simpleItemBinding.notifyPropertyChanged(3);
                    simpleItemBinding.requestRebind();
                    return;
                }
            case 2:
                {
                    CtaItem ctaItem = (CtaItem) item;

                    TextMarginBindingImpl textMarginBinding = (TextMarginBindingImpl) this.binding;

                    textMarginBinding.item = ctaItem;
                    synchronized (textMarginBinding) {
                        textMarginBinding.dirtyFlags = 1L | textMarginBinding.dirtyFlags;
                    }
                    textMarginBinding.notifyPropertyChanged(3);
                    textMarginBinding.requestRebind();
                    return;
                }
            case 3:
                {
                    SeriesViewModel seriesItem = (SeriesViewModel) item;

                    StateHolderBindingImpl stateHolderBinding = (StateHolderBindingImpl) this.binding;

                    stateHolderBinding.item = seriesItem;
                    synchronized (stateHolderBinding) {
                        stateHolderBinding.dirtyFlags = 1L | stateHolderBinding.dirtyFlags;
                    }
                    stateHolderBinding.notifyPropertyChanged(3);
                    stateHolderBinding.requestRebind();

                    ((StateHolderBinding) this.binding).button.setOnClickListener(new ClickHandler(seriesItem, 0));
                    return;
                }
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
                    LabelledRowViewModel labelledRowViewModel = (LabelledRowViewModel) item;

                    LabelledRowBinding rowBinding = (LabelledRowBinding) this.binding;

                    TextView title = rowBinding.title;
                    String contentTitle = labelledRowViewModel.contentTitle;
                    title.setText(contentTitle);

                    // Child views are removed first because the holder is reused; without this
                    // each bind would append another copy of the history list.
                    rowBinding.contentContainer.removeAllViews();

                    List content = labelledRowViewModel.content;

                    // The content list is assumed to hold only WatchHistory entries; any other
                    // element type fails the cast when iterated. An empty list leaves just the
                    // title.
                    for (WatchHistory history : (List<WatchHistory>) content) {
                        Context context = rowBinding.l.getContext();

                        HistoryItemView historyView = new HistoryItemView(context);

                        // A dispatcher is made per entry, each tied to the row's view model, so
                        // every card reports clicks through the same model together with its own
                        // history entry.
                        LambdaDispatcher listener = new LambdaDispatcher(labelledRowViewModel, 26);

                        HistoryItemBinding historyBinding = historyView.binding;

                        historyBinding.container.setClipToOutline(true);

                        ImageView image = historyBinding.image;
                        ContentUtilsKt.loadImage(image, history.image, null, 6);

                        historyBinding.title.setText(history.title);
                        long progress = history.progress;
                        long duration = history.duration;
                        // Progress and duration are passed as raw values; the progress bar works
                        // out the fraction, for example 30 of 120 gives a quarter.
                        historyBinding.progressBar.setProgress(progress, duration);

                        com.google.android.material.snackbar.a clickListener = new com.google.android.material.snackbar.a(1, listener,
                                history);
                        historyBinding.card.setOnClickListener(clickListener);

                        rowBinding.contentContainer.addView(historyView);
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

    public ItemBinder(TileBinding binding) {
        super(binding);
        this.viewType = 11;
        this.binding = binding;
    }

    public ItemBinder(TextMarginBinding binding) {
        super(binding);
        this.viewType = 2;
        this.binding = binding;
    }

    public ItemBinder(StateHolderBinding binding) {
        super(binding);
        this.viewType = 3;
        this.binding = binding;
    }

    public ItemBinder(SingleTextBinding binding) {
        super(binding);
        this.viewType = 16;
        this.binding = binding;
    }

    public ItemBinder(ProgressContentBinding binding) {
        super(binding);
        this.viewType = 5;
        this.binding = binding;
    }

    public ItemBinder(ImageTextBinding binding) {
        super(binding);
        this.viewType = 7;
        this.binding = binding;
    }

    public ItemBinder(LabelledRowBinding binding) {
        super(binding);
        this.viewType = 15;
        this.binding = binding;
    }

    public ItemBinder(RankedItemBinding binding) {
        super(binding);
        this.viewType = 14;
        this.binding = binding;
    }

    public ItemBinder(HighlightLabelBinding binding) {
        super(binding);
        this.viewType = 6;
        this.binding = binding;
    }

    public ItemBinder(ImageTextViewBinding binding) {
        super(binding);
        this.viewType = 13;
        this.binding = binding;
    }

    public ItemBinder(SimpleItemBinding binding) {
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

    public ItemBinder(ItemTitleBinding binding) {
        super(binding);
        this.viewType = 17;
        this.binding = binding;
    }
}
