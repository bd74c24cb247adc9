/*
 * Delivers the media picker's outcome to the file-chooser callback that the web page's chooser
 * request stored on the activity, then clears that callback. A successful pick passes file URIs,
 * and a failure passes an empty array so the page still gets an answer.
 */
package ui.web;

import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.List;

import app.imagepicker.MediaFile;
import app.imagepicker.PickerOption;

import nl.renrivik.ui.web.WebComponentActivity;

import mediapicker.ContentUtilsKt;

public final class FileChooserResultHandler extends ContentUtilsKt {
    public final WebComponentActivity activity;

    public FileChooserResultHandler(WebComponentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFilesChosen(MediaFile[] results, PickerOption src) {
        ValueCallback<Uri[]> filePathCallback = this.activity.filePathCallback;
        if (filePathCallback != null) {
            int size = results.length;
            // Each picked file becomes a file Uri in pick order, and an empty results array yields
            // an empty Uri array.
            List<Uri> list = new ArrayList<Uri>(size);
            for (MediaFile file : results) {
                list.add(Uri.fromFile(file.file));
            }
            filePathCallback.onReceiveValue(list.toArray(new Uri[0]));
        }
        // Cleared in both paths so that a later pick cannot send this callback a second value.
        this.activity.filePathCallback = null;
    }

    @Override
    public final void onChooserFailed(Throwable ex, PickerOption src) {
        ValueCallback<Uri[]> filePathCallback = this.activity.filePathCallback;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(new Uri[0]);
        }
        this.activity.filePathCallback = null;
    }
}
