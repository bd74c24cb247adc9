/*
 * Player state carrying the playback speed as a float.
 */
package app.state2;

import state.PlayerState;

public final class PlaybackRate extends PlayerState {
    public final float speed;
    
    public PlaybackRate(float speed) {
        super(null);
        this.speed = speed;
    }
}
