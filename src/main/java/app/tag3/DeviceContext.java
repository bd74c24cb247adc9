package app.tag3;

/**
 * Marker of the source of the device's platform context.
 */
public interface DeviceContext {
}
