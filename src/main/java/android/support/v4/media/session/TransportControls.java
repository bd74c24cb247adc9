package android.support.v4.media.session;

/**
 * The transport controls of a media controller.
 */
public abstract class TransportControls {
}
