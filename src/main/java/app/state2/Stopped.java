/*
 * Stopped player state; INSTANCE is a shared ready-made instance.
 */
package app.state2;

import state.PlayerState;

public final class Stopped extends PlayerState {
    public static final Stopped INSTANCE = new Stopped();
    
    public Stopped() {
        super(null);
    }
}
