/*
 * Holds the views of a highlight detail item, among them an EmojiReactionView, a
 * ZappHighlightLabel and a MotionLayout, next to the HighlightViewModel they show. The constructor
 * copies all eighteen views into final fields of the same names, in parameter order. It passes 5,
 * the root view and the binding component to ViewDataBinding. Nothing here reads the model or
 * changes a view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.watch.items.HighlightViewModel;
import nl.renrivik.ui.common.emoji.EmojiReactionView;
import nl.renrivik.ui.common.highlight.ZappHighlightLabel;

public abstract class ItemDetailBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    /**
     * Public and not final; the constructor leaves it null.
     */
    public HighlightViewModel highlightViewModel;
    public final LinearLayout rootContainer;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ConstraintLayout contentLayout;

    public final ImageView thumbnailView;

    public final TextView durationView;

    public final TextView ratingView;

    public final ImageView badgeView;

    public final TextView dateView;

    public final TextView authorView;

    public final EmojiReactionView reactionView;

    public final ZappHighlightLabel highlightLabel;

    public final ImageView playIcon;

    public final TextView progressLabel;

    public final TextView counterView;

    public final MotionLayout motionLayout;

    public final TextView footerView;

    public final TextView captionView;
    /**
     * Callers must pass the views in this exact order. Many neighbours share a type, such as the
     * ten TextView parameters and three ImageView parameters, so a swap would still compile but
     * bind the wrong view.
     */
    public ItemDetailBinding(Object _bindingComponent, View _root,  LinearLayout rootContainer,  TextView titleView,  TextView subtitleView,  ConstraintLayout contentLayout,  ImageView thumbnailView,  TextView durationView,  TextView ratingView,  ImageView badgeView,  TextView dateView,  TextView authorView,  EmojiReactionView reactionView,  ZappHighlightLabel highlightLabel,  ImageView playIcon,  TextView progressLabel,  TextView counterView,  MotionLayout motionLayout,  TextView footerView,  TextView captionView) {
        super(5, _root, _bindingComponent);
        this.rootContainer = rootContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.thumbnailView = thumbnailView;
        this.durationView = durationView;
        this.ratingView = ratingView;
        this.badgeView = badgeView;
        this.dateView = dateView;
        this.authorView = authorView;
        this.reactionView = reactionView;
        this.highlightLabel = highlightLabel;
        this.playIcon = playIcon;
        this.progressLabel = progressLabel;
        this.counterView = counterView;
        this.motionLayout = motionLayout;
        this.footerView = footerView;
        this.captionView = captionView;
    }
}
