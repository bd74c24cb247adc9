/*
 * Abstract binding with two PollButton views as final references and a mutable pollState that
 * callers set. PollsBinding holds one as its bottom row.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nl.renrivik.ui.common.control.poll.PollButton;

import animation.PollViewModel;

public abstract class TwoPollButtonsBinding extends ViewDataBinding {

    public PollViewModel pollState;

    public final PollButton firstPollButton;

    public final PollButton secondPollButton;

    public TwoPollButtonsBinding(Object bindingComponent, View root, PollButton firstPollButton, PollButton secondPollButton) {
        super(6, root, bindingComponent);
        this.firstPollButton = firstPollButton;
        this.secondPollButton = secondPollButton;
    }
}
