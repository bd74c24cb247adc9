/*
 * Callback interface with a single cancellation hook.
 */
package cancellation;

/**
 * Told when the work it listens to is cancelled.
 */
public interface CancelListener {
    void onCancel();
}
