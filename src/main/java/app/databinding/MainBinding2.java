/*
 * Binds the main screen layout and adds a scroll-to-top button and a second title view to what
 * MainBinding holds. It also routes two clicks back through itself as a PositionListener. Title
 * text comes from the observable title of the MainViewData in navigationState, which n() watches
 * at slot 0 and marks with bit 1. k() marks bit 8, which makes f() attach the click listeners.
 * Title clicks may open SearchActivity. Scroll-to-top clicks refresh the DravaZaFragment's
 * SearchState and scroll its list to the start.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.DbUtil;
import app.click.ClickPositionListener;
import app.click.PositionListener;
import app.dravaza.DravaZaFragment;
import app.dravaza.SearchState;
import app.contract.Marker;
import app.main.MainViewData;
import app.ui.base.Presenter;
import nl.renrivik.R;
import nl.renrivik.ui.common.navigation.ThemedBottomNavigationView;
import nl.renrivik.ui.main.MainActivity;
import nl.renrivik.ui.search.SearchActivity;

public final class MainBinding2 extends MainBinding implements PositionListener {
    /**
     * Covers slots 4 to 15. Slots 0 to 3, which the constructor also reads (root, title,
     * scroll-to-top button and title2), have no entry.
     */
    public static final SparseIntArray ID_TO_INDEX = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ImageView scrollToTopButton;
    public final TextView title2;
    public final ClickPositionListener searchListener;
    public final ClickPositionListener scrollToTopListener;

    static {
        final SparseIntArray sparseIntArray = ID_TO_INDEX;
        sparseIntArray.put(R.id.fragment_container, 4);
        sparseIntArray.put(R.id.navigationLayout, 5);
        sparseIntArray.put(R.id.navigationGradient, 6);
        sparseIntArray.put(R.id.navigation, 7);
        sparseIntArray.put(R.id.motionLayout, 8);
        sparseIntArray.put(R.id.toolbarBgGuide, 9);
        sparseIntArray.put(R.id.bgGradient1, 10);
        sparseIntArray.put(R.id.bgGradient2, 11);
        sparseIntArray.put(R.id.toolbarLayout, 12);
        sparseIntArray.put(R.id.toolbar, 13);
        sparseIntArray.put(R.id.splash_container, 14);
        sparseIntArray.put(R.id.splash_animation, 15);
    }

    public MainBinding2(View view) {
        this(view, ViewDataBinding.m(view, 16, null, ID_TO_INDEX));
    }

    // The views are mapped once and shared by the superclass and this class.
    private MainBinding2(View view, Object[] bindings) {
        super(null, view, (MotionLayout) bindings[8], (ThemedBottomNavigationView) bindings[7], (View) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[1], (LottieAnimationView) bindings[15], (FrameLayout) bindings[14], (Toolbar) bindings[13]);
        ImageView imageView = (ImageView) bindings[2];
        this.scrollToTopButton = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) bindings[3];
        this.title2 = textView;
        textView.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Ids 1 and 2 are the sourceId values that onItemSelected branches on. Both listeners are
        // assigned before k(), so they exist when f() attaches them under bit 8.
        this.searchListener = new ClickPositionListener(this, 1);
        this.scrollToTopListener = new ClickPositionListener(this, 2);
        k();
    }

    /**
     * Id 1 comes from a title click and id 2 from the scroll-to-top button. A null activity makes
     * both do nothing. The casts assume MainActivity and DravaZaFragment.
     */
    @Override // app.click.PositionListener
    public final void onItemSelected(int sourceId) {
        boolean hasActivity = false;
        // Search opens only when isFirstLaunch() reports true. Otherwise, or with no
        // navigationListener, the click is dropped.
        if (sourceId == 1) {
            Marker activityHolder = this.navigationListener;
            if (activityHolder != null) {
                hasActivity = true;
            }
            if (hasActivity) {
                MainActivity mainActivity = (MainActivity) activityHolder;
                if (mainActivity.isFirstLaunch().get()) {
                    mainActivity.startActivity(SearchActivity.Companion.createIntent(mainActivity));
                    return;
                }
                return;
            }
            return;
        }
        // Any sourceId other than 1 or 2 falls past this check and does nothing.
        if (sourceId == 2) {
            Marker activityHolder = this.navigationListener;
            if (activityHolder != null) {
                Presenter presenter = ((MainActivity) activityHolder).getNavigationViewModel();
                // A null presenter skips both the refresh and the scroll.
                if (presenter != null) {
                    DravaZaFragment dravaZaFragment = (DravaZaFragment) presenter;
                    SearchState searchState = (SearchState) dravaZaFragment.getViewModel();
                    // refresh() runs before the scroll. getBinding() must return a
                    // RefreshableScreenBindingBase, or the cast on the next line throws.
                    searchState.refresh();
                    ((RefreshableScreenBindingBase) dravaZaFragment.getBinding()).recycler.scrollToPosition(0);
                }
            }
        }
    }

    @Override
    public final void f() {
        long flags;
        ObservableField titleField;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = null;
        MainViewData navigationState = this.navigationState;
        // Covers bits 1, 2 and 8: a title change from n(), bit 2, or a full rebind from k(). For
        // example, flags 1 gives 1 & 11 = 1, so title2 updates and the listeners are left as they
        // are.
        long titleFlags = flags & 11;
        if (titleFlags != 0) {
            if (navigationState != null) {
                titleField = navigationState.title;
            } else {
                titleField = null;
            }
            // Registers slot 0 with the current title observable, or with null when
            // navigationState is null. This matches the localFieldId that n() accepts.
            r(0, titleField);
            if (titleField != null) {
                str = (String) titleField.i;
            }
        }
        // Only bit 8 from k() attaches the listeners, so title changes alone never reattach them.
        if ((flags & 8) != 0) {
            this.scrollToTopButton.setOnClickListener(this.scrollToTopListener);
            // Clicks are taken on title, while the text goes into title2.
            this.title.setOnClickListener(this.searchListener);
        }
        if (titleFlags != 0) {
            DbUtil.setText(this.title2, str);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object obj) {
        if (localFieldId != 0) {
            return false;
        }
        ObservableField observable = (ObservableField) obj;
        boolean changed = false;
        // Only slot 0 with fieldId 0 marks bit 1. Every other combination returns false and leaves
        // the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }
}
