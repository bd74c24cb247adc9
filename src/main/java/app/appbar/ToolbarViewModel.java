/*
 * Bound views follow the one observable alpha, so setting it redraws the fade without a rebind.
 */
package app.appbar;

import androidx.databinding.ObservableFloat;

/**
 * State of a screen's toolbar background: alpha fades the background image in (1) or out (0); the
 * bound layout shows the content image with the rest.
 */
public final class ToolbarViewModel {
    public final ObservableFloat alpha = new ObservableFloat();
}
