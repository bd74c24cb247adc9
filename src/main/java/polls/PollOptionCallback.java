/*
 * Binds one poll option button's press to a vote. The fields fixed at construction identify the
 * poll item, its view model and the button. invoke passes the pressed option, with the item and
 * view model, to the static selectPollOption.
 */
package polls;

import animation.PollViewModel;
import app.broadcast.PollOption;
import app.content.ItemBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.items.PollDisplayItem;

/**
 * Callback of one poll button: a pressed option is voted for through
 * {@link ItemBinder#selectPollOption}. The button index only tells the buttons' callbacks apart.
 */
public final class PollOptionCallback implements Function1<PollOption, Unit> {
    public final PollDisplayItem pollItem;
    public final ItemBinder holder;
    public final PollViewModel viewModel;
    public final int buttonIndex;

    public PollOptionCallback(PollDisplayItem pollItem, ItemBinder holder, PollViewModel viewModel, int buttonIndex) {
        this.pollItem = pollItem;
        this.holder = holder;
        this.viewModel = viewModel;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final Unit invoke(PollOption option) {
        ItemBinder.selectPollOption(this.pollItem, this.viewModel, option);
        // A Function1 implemented in Java must return a value, so the Kotlin Unit instance is
        // returned.
        return Unit.INSTANCE;
    }
}
