package android.support.v4.media.session;

/**
 * Transport controls that send their commands to one remote session.
 */
public final class t_2 extends o_2 {
    public final e_2 session;

    public t_2(e_2 session) {
        this.session = session;
    }
}
