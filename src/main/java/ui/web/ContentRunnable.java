/*
 * Runs one of two UI-thread tasks chosen by variant. One answers a web page's permission request
 * based on the origin's host. The other defers work on the detail screen's divider until after
 * layout. The target's runtime type must match the variant.
 */
package ui.web;

import android.webkit.PermissionRequest;

import java.util.Locale;

import navigation.ActivityCompanion;

import app.databinding.PlayerScreenBinding;

import app.lambda.SwitchLambda;

import nl.renrivik.ui.torrelix.TorreLixDetailActivity;

public final class ContentRunnable implements Runnable {
    // 0 answers a web permission request, any other value updates the detail screen
    public final int variant;
    public final Object target;

    public ContentRunnable(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                // A target that is not a PermissionRequest fails here with a ClassCastException.
                PermissionRequest request = (PermissionRequest) this.target;
                String host = request.getOrigin().getHost();
                if (isPermittedHost(host)) {
                    // Grants every resource the page asked for, while any other host has the whole
                    // request denied.
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
                break;
            default:
                TorreLixDetailActivity activity = (TorreLixDetailActivity) this.target;
                ActivityCompanion companion = TorreLixDetailActivity.Companion;
                final android.view.View divider = ((PlayerScreenBinding) activity.getBinding()).dividerView;
                // Sized once laid out, when its measured width is known.
                divider.post(() -> SwitchLambda.buildTrackLambda.invoke(divider));
                break;
        }
    }

    private static boolean isPermittedHost(String host) {
        // An origin with no host is denied.
        if (host == null) {
            return false;
        }
        // Lower-casing with Locale.ROOT makes the match case-insensitive in every locale. For
        // example, "Media.PhenixRTS.com" matches by suffix, but "otherphenixrts.com" does not,
        // because the suffix needs a leading dot.
        String normalized = host.toLowerCase(Locale.ROOT);
        return normalized.equals("phenixrts.com") || normalized.endsWith(".phenixrts.com");
    }

}
