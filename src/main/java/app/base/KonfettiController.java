package app.base;

/**
 * What the welcome screen's button does: mark the welcome as shown and open the main screen.
 */
public interface KonfettiController {
    void markWelcomeShownAndOpenMain();
}
