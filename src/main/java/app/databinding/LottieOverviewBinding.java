/*
 * Base binding for the emoji reaction view. It holds a Lottie animation and two LinearLayouts,
 * plus the EmojiReactionViewData and ReactionMarker that EmojiOverviewStripBinding reads when it
 * binds. The static inflate builds it from R.layout.view_emoji_reaction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import reaction.EmojiReactionViewData;
import reaction.ReactionMarker;
import nl.renrivik.R;

public abstract class LottieOverviewBinding extends androidx.databinding.ViewDataBinding {

    public static final int variableCount = 0;

    public EmojiReactionViewData overviewViewModel;
    /**
     * Left null until assigned. EmojiOverviewStripBinding only acts on a selection when this is
     * non-null.
     */
    public ReactionMarker reactionHost;
    public final LottieAnimationView animationView;

    public final LinearLayout mainContainer;

    public final LinearLayout overviewStrip;
    public LottieOverviewBinding(Object _bindingComponent, View _root,  LottieAnimationView animationView,  LinearLayout mainContainer,  LinearLayout overviewStrip) {
        super(1, _root, _bindingComponent);
        this.animationView = animationView;
        this.mainContainer = mainContainer;
        this.overviewStrip = overviewStrip;
    }

    /**
     * The result is cast to LottieOverviewBinding, so the layout has to produce this type or a
     * subclass.
     */
    public static LottieOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (LottieOverviewBinding) androidx.databinding.ViewDataBinding.j(inflater, R.layout.view_emoji_reaction, parent, attachToParent, null);
    }
}
