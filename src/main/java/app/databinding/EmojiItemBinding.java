/*
 * Pairs the views of an emoji reaction item, including an EmojiReactionView, with the
 * HeroBroadcastDisplayItem that describes them. The constructor stores the five views in parameter
 * order and passes 1, the root view and the binding component to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ui.items.HeroBroadcastDisplayItem;
import nl.renrivik.ui.common.emoji.EmojiReactionView;

public abstract class EmojiItemBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    /**
     * Left null by the constructor until a caller assigns it.
     */
    public HeroBroadcastDisplayItem emojiViewModel;
    public final ImageView iconView;

    public final FrameLayout contentFrame;

    public final TextView titleView;

    public final TextView subtitleView;

    public final EmojiReactionView reactionView;
    public EmojiItemBinding(Object _bindingComponent, View _root,  ImageView iconView,  FrameLayout contentFrame,  TextView titleView,  TextView subtitleView,  EmojiReactionView reactionView) {
        super(1, _root, _bindingComponent);
        this.iconView = iconView;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.reactionView = reactionView;
    }
}
