/*
 * A singleton scan callback that only logs the scanned path and uri at debug level under the
 * EasyImage tag, and changes no state.
 */
package app.imagepicker;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ScanListener INSTANCE = new ScanListener();

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        Log.d("EasyImage", "Scanned media with path: " + str + " | uri: " + uri);
    }
}
