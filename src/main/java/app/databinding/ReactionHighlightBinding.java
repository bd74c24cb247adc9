package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.items.BroadcastDisplayItem;
import nl.renrivik.ui.common.emoji.EmojiReactionView;
import nl.renrivik.ui.common.highlight.ZappHighlightLabel;
import nl.renrivik.ui.common.image.ParallaxImageView;

/**
 * Base for a highlight item with an image, a label, a subtitle and an emoji reaction view.
 */
public abstract class ReactionHighlightBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ParallaxImageView image;
    public BroadcastDisplayItem viewModel;
    public final FrameLayout container;
    public final TextView label;
    public final ZappHighlightLabel highlightLabel;
    public final TextView subtitle;
    public final EmojiReactionView reactionView;

    public ReactionHighlightBinding(Object obj, View view, ParallaxImageView parallaxImageView, FrameLayout frameLayout, TextView textView, ZappHighlightLabel labelImageView, TextView subtitle, EmojiReactionView emojiReactionView) {
        // Passes 3 as the first argument.
        super(3, view, obj);
        this.image = parallaxImageView;
        this.container = frameLayout;
        this.label = textView;
        // The parameter is named labelImageView, but its type is ZappHighlightLabel.
        this.highlightLabel = labelImageView;
        this.subtitle = subtitle;
        this.reactionView = emojiReactionView;
    }
}
