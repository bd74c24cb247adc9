/*
 * Holds an emoji strip: a LinearLayout container and five Lottie animation views, one per
 * reaction. A static helper builds it from the popup_window_emoji_strip layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import nl.renrivik.R;

public abstract class EmojiBarBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final LinearLayout container;
    public final LottieAnimationView emojiLike;
    public final LottieAnimationView emojiLol;
    public final LottieAnimationView emojiPoomoji;
    public final LottieAnimationView emojiSad;
    public final LottieAnimationView emojiSurprised;

    /**
     * Arguments run like, lol, poomoji, sad, surprised, and EmojiBarContainerBinding picks its
     * slots to fit this order.
     */
    public EmojiBarBinding(Object obj, View view, LinearLayout linearLayout, LottieAnimationView emojiLike, LottieAnimationView emojiLol, LottieAnimationView emojiPoomoji, LottieAnimationView emojiSad, LottieAnimationView emojiSurprised) {
        super(0, view, obj);
        this.container = linearLayout;
        this.emojiLike = emojiLike;
        this.emojiLol = emojiLol;
        this.emojiPoomoji = emojiPoomoji;
        this.emojiSad = emojiSad;
        this.emojiSurprised = emojiSurprised;
    }

    public static EmojiBarBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false to j(). The cast throws ClassCastException if the result is
        // not an EmojiBarBinding.
        return (EmojiBarBinding) androidx.databinding.ViewDataBinding.j(inflater, R.layout.popup_window_emoji_strip, null, false, null);
    }
}
