/*
 * Holds a broadcast highlight card: a parallax image, a FrameLayout container, title and subtitle
 * texts, a highlight label and an emoji reaction view. A BroadcastDisplayItem is assigned after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.items.BroadcastDisplayItem;
import nl.renrivik.ui.common.emoji.EmojiReactionView;
import nl.renrivik.ui.common.highlight.ZappHighlightLabel;
import nl.renrivik.ui.common.image.ParallaxImageView;

public abstract class ReactionHighlightBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ParallaxImageView parallaxImage;
    public BroadcastDisplayItem viewModel;
    public final FrameLayout container;
    public final TextView titleText;
    public final ZappHighlightLabel highlightLabel;
    public final TextView subtitleText;
    public final EmojiReactionView emojiReactions;

    /**
     * Subclasses pass the views by position: parallax image, container, title, highlight label,
     * subtitle, emoji reactions. Swapping the two TextView arguments would swap title and subtitle
     * with no cast error.
     */
    public ReactionHighlightBinding(Object obj, View view, ParallaxImageView parallaxImageView, FrameLayout frameLayout, TextView textView, ZappHighlightLabel labelImageView, TextView subtitle, EmojiReactionView emojiReactionView) {
        super(3, view, obj);
        this.parallaxImage = parallaxImageView;
        this.container = frameLayout;
        this.titleText = textView;
        this.highlightLabel = labelImageView;
        this.subtitleText = subtitle;
        this.emojiReactions = emojiReactionView;
    }
}
