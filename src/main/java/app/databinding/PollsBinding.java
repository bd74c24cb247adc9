/*
 * Abstract binding that nests three poll-button row bindings, of four, three and two buttons,
 * beside an image and a title, and exposes a mutable pollsState. Each nested row is a binding with
 * its own pollState, reached through pollTopRow, pollMidRow or pollBottomRow. The constructor's
 * icon parameter lands in image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.items.PollDisplayItem;

public abstract class PollsBinding extends ViewDataBinding {
    public static final int sDefaultFlags = 0;

    public final FourPollButtonsBinding pollTopRow;

    public final ThreePollButtonsBinding pollMidRow;

    public final TwoPollButtonsBinding pollBottomRow;

    public final ImageView image;

    public final TextView title;

    public PollDisplayItem pollsState;

    public PollsBinding(Object bindingComponent, View root, FourPollButtonsBinding polltoprow, ThreePollButtonsBinding pollmidrow, TwoPollButtonsBinding pollbottomrow, ImageView icon, TextView title) {
        super(3, root, bindingComponent);
        this.pollTopRow = polltoprow;
        this.pollMidRow = pollmidrow;
        this.pollBottomRow = pollbottomrow;
        this.image = icon;
        this.title = title;
    }
}
