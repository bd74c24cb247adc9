/*
 * The session is fixed at construction and public, so callers reach it directly.
 */
package android.support.v4.media.session;

/**
 * Transport controls that send their commands to one remote session.
 */
public final class RemoteTransportControls extends TransportControls {
    public final RemoteMediaSession session;

    public RemoteTransportControls(RemoteMediaSession session) {
        this.session = session;
    }
}
