/*
 * Player state for an offline-content error; the constructor argument is not stored.
 */
package app.state2;

import state.PlayerState;

import nl.telmelia.player.library.domain.exception.NPOOfflineContentException;

public final class OfflineError extends PlayerState {
    public OfflineError(NPOOfflineContentException exception) {
        super(null);
    }
}
