/*
 * Player configuration that passes two true flags to its base and points at a bundled asset
 * stylesheet.
 */
package player.styling;

import nl.telmelia.player.library.presentation.model.NPOPlayerConfig;

public final class PlayerStyling extends NPOPlayerConfig {

    public final String stylesheetUrl;

    public PlayerStyling() {
        super(true, true);
        this.stylesheetUrl = "file:///android_asset/npo_player_styling.css";
    }
}
