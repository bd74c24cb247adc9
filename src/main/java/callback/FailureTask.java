/*
 * Packs a result, a requester and a status into a Runnable. Running it records the status so it
 * can be read afterwards.
 */
package callback;

import app.dao.TaggedHolder;

/**
 * Tells a font requester, on its thread, that the request failed with a status.
 */
public final class FailureTask implements Runnable {
    public final Object result;
    public final TaggedHolder requester;
    public final int status;
    public int reportedStatus;

    public FailureTask(Object result, TaggedHolder requester, int status) {
        this.result = result;
        this.requester = requester;
        this.status = status;
    }

    @Override
    public void run() {
        // Only copies status into reportedStatus. A task that has not run yet still reports 0.
        reportedStatus = status;
    }
}
