/*
 * Idle player state with no extra data; DEFAULT and EMPTY are two separate instances.
 */
package app.state2;

import state.PlayerState;

public final class Idle extends PlayerState {
    public static final Idle DEFAULT = new Idle();
    public static final Idle EMPTY = new Idle();
    
    public Idle() {
        super(null);
    }
}
