/*
 * Abstract binding with three PollButton views as final references, set in the constructor, and a
 * mutable pollState that callers assign. PollsBinding holds one as its middle row.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nl.renrivik.ui.common.control.poll.PollButton;

import animation.PollViewModel;

public abstract class ThreePollButtonsBinding extends ViewDataBinding {

    public PollViewModel pollState;

    public final PollButton firstPollButton;

    public final PollButton secondPollButton;

    public final PollButton thirdPollButton;

    public ThreePollButtonsBinding(Object bindingComponent, View root, PollButton firstPollButton, PollButton secondPollButton, PollButton thirdPollButton) {
        super(8, root, bindingComponent);
        this.firstPollButton = firstPollButton;
        this.secondPollButton = secondPollButton;
        this.thirdPollButton = thirdPollButton;
    }
}
