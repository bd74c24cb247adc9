/*
 * Stores only the mode; nothing here checks that the mode is one of 0 to 4.
 */
package analytics2;

/**
 * How one kind of work goes through the analytics steps: mode 0 hands the batch to every step,
 * 1 and 2 stop at the first step that refuses it (2 with the app's context), 3 and 4 tell every
 * step of a start or a stop.
 */
public final class EventHandler implements ContentDao {
    public final int mode;

    public EventHandler(int mode) {
        this.mode = mode;
    }
}
