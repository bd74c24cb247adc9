/*
 * Abstract binding for a row of four PollButton views. The views are final references, set once by
 * the constructor, and a mutable pollState is left for callers to assign. The button references
 * stay fixed for the binding's life, while pollState can be replaced at any time.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nl.renrivik.ui.common.control.poll.PollButton;

import animation.PollViewModel;

public abstract class FourPollButtonsBinding extends ViewDataBinding {

    public PollViewModel pollState;

    public final PollButton firstPollButton;

    public final PollButton secondPollButton;

    public final PollButton thirdPollButton;

    public final PollButton fourthPollButton;

    public FourPollButtonsBinding(Object bindingComponent, View root, PollButton firstPollButton, PollButton secondPollButton, PollButton thirdPollButton, PollButton fourthPollButton) {
        super(10, root, bindingComponent);
        this.firstPollButton = firstPollButton;
        this.secondPollButton = secondPollButton;
        this.thirdPollButton = thirdPollButton;
        this.fourthPollButton = fourthPollButton;
    }
}
