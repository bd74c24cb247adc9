/*
 * Abstract binding with final references to eight views: a MotionLayout, a
 * ThemedBottomNavigationView, a divider View, a ConstraintLayout, a title TextView, a
 * LottieAnimationView, a FrameLayout and a Toolbar. Each is assigned once, in the constructor. The
 * two mutable fields, navigationState and navigationListener, are left for callers to set, and
 * nothing here reads them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.contract.Marker;
import app.main.MainViewData;

import nl.renrivik.ui.common.navigation.ThemedBottomNavigationView;

public abstract class MainBinding extends ViewDataBinding {

    public final MotionLayout motionLayout;

    public final ThemedBottomNavigationView bottomNavigation;

    public final View divider;

    public final ConstraintLayout container;

    public final TextView title;

    public final LottieAnimationView animation;

    public final FrameLayout frame;

    public final Toolbar toolbar;

    public MainViewData navigationState;

    public Marker navigationListener;

    /**
     * Arguments are stored in the order they arrive. A MotionLayout is itself a ConstraintLayout,
     * so passing the views in swapped slots would still compile.
     */
    public MainBinding(Object bindingComponent, View root, MotionLayout motionLayout, ThemedBottomNavigationView bottomNavigation, View divider, ConstraintLayout container, TextView title, LottieAnimationView animation, FrameLayout frame, Toolbar toolbar) {
        super(1, root, bindingComponent);
        this.motionLayout = motionLayout;
        this.bottomNavigation = bottomNavigation;
        this.divider = divider;
        this.container = container;
        this.title = title;
        this.animation = animation;
        this.frame = frame;
        this.toolbar = toolbar;
    }
}
