// Stand-in for com.google.android.gms.cast.framework.CastButtonFactory (play-services-cast-framework
// is not served): ties a cast route button to the shared cast context. No cast device can be found,
// so the button stays hidden.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.View;
import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        CastContext castContext = CastContext.getSharedInstance(context);
        // Unlike the cast SDK, this sets no route selector, only visibility.
        button.setVisibility(castContext.getCastState() == CastState.NO_DEVICES_AVAILABLE ? View.GONE : View.VISIBLE);
    }
}
