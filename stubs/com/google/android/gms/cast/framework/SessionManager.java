// Stand-in for the cast SDK's session manager. No receiver devices exist here, so there is never
// a current session.
package com.google.android.gms.cast.framework;

public class SessionManager {
    public CastSession getCurrentCastSession() {
        return null;
    }
}
