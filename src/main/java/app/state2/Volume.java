/*
 * Player state carrying a volume level as a float.
 */
package app.state2;

import state.PlayerState;

public final class Volume extends PlayerState {
    public final float level;
    
    public Volume(float level) {
        super(null);
        this.level = level;
    }
}
