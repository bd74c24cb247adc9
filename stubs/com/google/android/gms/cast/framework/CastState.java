// Stand-in for the cast SDK's cast states.
package com.google.android.gms.cast.framework;

/**
 * Names each cast state code; any other code gives UNKNOWN.
 */
public final class CastState {
    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int NOT_CONNECTED = 2;
    public static final int CONNECTING = 3;
    public static final int CONNECTED = 4;

    private CastState() {
    }

    public static String toString(int state) {
        switch (state) {
            case NO_DEVICES_AVAILABLE:
                return "NO_DEVICES_AVAILABLE";
            case NOT_CONNECTED:
                return "NOT_CONNECTED";
            case CONNECTING:
                return "CONNECTING";
            case CONNECTED:
                return "CONNECTED";
            default:
                return "UNKNOWN";
        }
    }
}
