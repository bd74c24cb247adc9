/*
 * Shows the total vote count of an emoji reaction and wires a click on the main container to a
 * position callback. n turns a change of the observed reaction field into bit 0x1, and k sets 0x8.
 * f takes and clears the bits under the lock, then sums the counts and writes the text when either
 * bit is set. It attaches the click handler only on a pass that carries 0x8. The handler is built
 * around this binding, which implements PositionListener through onItemSelected and acts on the
 * reactionHost inherited from LottieOverviewBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Iterator;

import app.binding.DbUtil;
import app.broadcast.Reaction;
import app.broadcast.VoteCount;
import app.click.ClickPositionListener;
import app.click.PositionListener;
import reaction.EmojiReactionViewData;
import reaction.ReactionMarker;
import nl.renrivik.R;
import nl.renrivik.ui.common.emoji.EmojiReactionView;

public final class EmojiOverviewStripBinding extends LottieOverviewBinding implements PositionListener
 {

    /**
     * R.id.main_view maps to slot 3 and R.id.overview_strip to slot 4. The private constructor
     * casts slot 3 to LottieAnimationView and slot 4 to LinearLayout.
     */
    public static final SparseIntArray variableCount2;
    static {
        variableCount2 = new SparseIntArray();
        variableCount2.put(R.id.main_view, 3);
        variableCount2.put(R.id.overview_strip, 4);
    }

    public final TextView countView;
    public final ClickPositionListener reactionClickHandler;
    public long dirtyFlags = -1;

    public EmojiOverviewStripBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.m(view, 5, null, variableCount2));
    }

    private EmojiOverviewStripBinding(View view, Object[] bindings) {
        // Slot 1 becomes mainContainer, slot 2 the count text and slot 0 the root LinearLayout.
        super(null, view, ((LottieAnimationView) bindings[3]), ((LinearLayout) bindings[1]), ((LinearLayout) bindings[4]));
        ((LinearLayout) bindings[0]).setTag(null);
        this.countView = (TextView) bindings[2];
        this.countView.setTag(null);
        this.mainContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created after the views are assigned and before k, so it already exists when f attaches
        // it.
        this.reactionClickHandler = new ClickPositionListener(this, 1);
        k();
    }

    @Override
    public final void f() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EmojiReactionViewData overviewViewModel = this.overviewViewModel;
        Reaction overviewViewModelReactionGet = null;
        androidx.databinding.ObservableField overviewViewModelReaction = null;
        java.lang.String countViewAndroidStringTextValueOfCounter = null;
        int viewModelReactionGetReactionsAgg = 0;

        if ((dirtyFlags & 0xbL) != 0) {



                if (overviewViewModel != null) {
                    // read viewModel.reaction
                    overviewViewModelReaction = overviewViewModel.reaction;
                }
                r(0, overviewViewModelReaction);


                if (overviewViewModelReaction != null) {
                    // read viewModel.reaction.get()
                    overviewViewModelReactionGet = (Reaction) overviewViewModelReaction.i;
                }


                // sum of the counts of all votes of the reaction
                if (overviewViewModelReactionGet != null) {
                    // A null reaction leaves the total at 0, shown as "0". For counts 3, 5 and 0
                    // the loop gives 8 and the text "8". The total is kept in an int.
                    Iterator iterator = overviewViewModelReactionGet.reactions.iterator();
                    while (iterator.hasNext()) {
                        viewModelReactionGetReactionsAgg += ((VoteCount) iterator.next()).count;
                    }
                }
            countViewAndroidStringTextValueOfCounter = java.lang.String.valueOf(viewModelReactionGetReactionsAgg);
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            DbUtil.setText(this.countView, countViewAndroidStringTextValueOfCounter);
        }
        // Only k sets 0x8, so the listener is attached on the first pass after k. A later reaction
        // change sets only 0x1 and does not attach it again.
        if ((dirtyFlags & 8L) != 0) {
            // api target 1

            this.mainContainer.setOnClickListener(this.reactionClickHandler);
        }
    }
    @Override
    public final boolean i() {
        synchronized (this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public final void k() {
        synchronized (this) {
                // 0x8 lies inside 0xb, so after k the count is recomputed and the click listener
                // attached.
                dirtyFlags = 0x8L;
        }
        p();
    }
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeOverviewViewModelReaction((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOverviewViewModelReaction(androidx.databinding.ObservableField reaction, int dirtyFlag
    ) {
        // 0 stands for a change of all properties
        if (dirtyFlag == 0) {
                // Only field id 0 marks the reaction dirty; any other id returns false and leaves
                // the bits unchanged.
                synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;

    }
    /**
     * The position is ignored. A null reactionHost does nothing. A non-null host must be an
     * EmojiReactionView, since it is cast to one before showEmojiStrip is called.
     */
    @Override
    public final void onItemSelected(int position) {
        // localize variables for thread safety
        // reactionHost
        ReactionMarker reactionHost = this.reactionHost;
        // reactionHost != null
        boolean reactionHostJavaLangObjectNull = false;
        // reactionHost
        ReactionMarker reactionHost1 = null;



        reactionHostJavaLangObjectNull = (reactionHost) != (null);
        if (reactionHostJavaLangObjectNull) {


            if (reactionHost != null) {
                // read reactionHost
                reactionHost1 = reactionHost;
            }

            ((EmojiReactionView) reactionHost1).showEmojiStrip();
        }
    }
}
