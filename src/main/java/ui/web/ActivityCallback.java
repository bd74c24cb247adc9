/*
 * Serves the web screen as its activity result callback, toolbar menu listener and chooser
 * callback in one class. Results go to the page's pending file chooser, which is then cleared. The
 * favourite item flips the bookmark of the shown item's series. A chooser pick opens the camera or
 * the gallery through the activity's easyImage.
 */
package ui.web;

import android.net.Uri;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import app.broadcast.BroadcastItem;
import app.model.ContentType;
import app.repository.BookmarkRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.renrivik.R;
import nl.renrivik.ui.web.WebComponentActivity;

/**
 * The web screen's callbacks, by kind: 0 and 1 take the results of its two activity launchers and
 * answer the page's pending file chooser with them; 2 handles the toolbar menu (the favourite
 * toggle of the shown item's series); 3 takes the option picked in the image chooser sheet, 1 for
 * the camera and 2 for the gallery.
 */
public final class ActivityCallback implements ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener, Function1<Integer, Unit> {
    public final WebComponentActivity activity;
    public final int kind;

    public ActivityCallback(WebComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ValueCallback<Uri[]> filePathCallback = activity.filePathCallback;
        if (filePathCallback != null) {
            // parseResult turns the result code and the returned intent into the URI array that
            // the page waits for.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData()));
        }
        // The callback is answered at most once.
        activity.filePathCallback = null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.menu_favorite) {
            // Other items return false, which leaves them to other handling.
            return false;
        }
        WebComponentViewModel viewModel = (WebComponentViewModel) activity.getViewModel();
        BroadcastItem content = (BroadcastItem) viewModel.primaryTracker.getValue();
        String serie = content != null ? content.getSerie() : null;
        if (serie != null) {
            // Only a stored TRUE counts as bookmarked, so null or false adds the series.
            if (Boolean.TRUE.equals(viewModel.secondaryTracker.getValue())) {
                BookmarkRepository.remove(serie);
            } else {
                BookmarkRepository.add(serie, ContentType.Series);
            }
        }
        // The favourite item counts as handled even when there is no series to toggle.
        return true;
    }

    @Override
    public final Unit invoke(Integer type) {
        // A null or unknown choice, such as 3, does nothing.
        if (type != null && type == 1) {
            activity.easyImage.openCameraForImage(activity);
        } else if (type != null && type == 2) {
            activity.easyImage.openGallery(activity);
        }
        return Unit.INSTANCE;
    }
}
