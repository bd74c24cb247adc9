/*
 * Holds one shared StreamInfoRequest built with the string "dash".
 */
package app.stream;

import nl.telmelia.player.library.data.stream_link.model.StreamInfoRequest;

public abstract class StreamConstants {
    public static final StreamInfoRequest DASH_REQUEST = new StreamInfoRequest("dash");
}
