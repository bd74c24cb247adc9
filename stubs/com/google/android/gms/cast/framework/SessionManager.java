// Stand-in for the cast SDK's session manager. No receiver devices exist here, so there is never
// a current session; listeners are kept but never told of one.
package com.google.android.gms.cast.framework;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionManager {
    private final List<SessionManagerListener<CastSession>> castSessionListeners = new CopyOnWriteArrayList<>();

    public CastSession getCurrentCastSession() {
        return null;
    }

    public <T> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        // Listeners for other session classes are dropped here; the cast SDK keeps those too.
        if (sessionClass == CastSession.class) {
            @SuppressWarnings("unchecked")
            SessionManagerListener<CastSession> castListener = (SessionManagerListener<CastSession>) listener;
            if (!castSessionListeners.contains(castListener)) {
                castSessionListeners.add(castListener);
            }
        }
    }

    public <T> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (sessionClass == CastSession.class) {
            castSessionListeners.remove(listener);
        }
    }
}
