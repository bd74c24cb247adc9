/*
 * Receives a float progress value through a single callback.
 */
package adapter.delegates;

public interface ProgressListener {
    void setProgress(float progress);
}
