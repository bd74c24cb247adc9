package android.support.v4.media.session;

/**
 * Transport controls that send their commands to one remote session.
 */
public final class t_2 extends TransportControls {
    public final RemoteMediaSession session;

    public t_2(RemoteMediaSession session) {
        this.session = session;
    }
}
