package app.plugin;

import nl.telmelia.tag.sdk.model.TagEvent;

/**
 * Receives tag events once started.
 */
public abstract interface TagEventListener {

    /**
     * Receives a tag event.
     */
    public abstract void onTagEvent(TagEvent event);

    /**
     * Starts the listener.
     */
    public abstract void start();
}
