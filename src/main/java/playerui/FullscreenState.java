/*
 * Holds the fullscreen flag that the player library reads through isFullscreen, and passes enter
 * and exit requests to the screen's callback as true or false. A request alone never changes the
 * flag; only setFullscreen does, so the screen must call it once it has switched.
 */
package playerui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.telmelia.player.library.domain.player.model.NPOFullScreenHandler;

/**
 * Whether the player of the detail screen is fullscreen; a request from the player UI to enter or
 * leave fullscreen goes to the screen, which then sets the state.
 */
public final class FullscreenState implements NPOFullScreenHandler {
    private final Function1<Boolean, Unit> onFullscreenRequest;
    private boolean fullscreen;

    public FullscreenState(Function1<Boolean, Unit> onFullscreenRequest) {
        this.onFullscreenRequest = onFullscreenRequest;
    }

    @Override
    public void onFullscreenRequested() {
        onFullscreenRequest.invoke(true);
    }

    @Override
    public void onFullscreenExitRequested() {
        onFullscreenRequest.invoke(false);
    }

    /**
     * The lifecycle hooks leave the flag and the callback untouched.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
