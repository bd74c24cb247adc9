/*
 * Callback base: a subclass implements both methods, receiving either the chosen files or the
 * failure, each with the picker option used.
 */
package mediapicker;

import app.imagepicker.MediaFile;
import app.imagepicker.PickerOption;

/**
 * What the image picker reports back from handleActivityResult: the files picked, or why picking
 * failed, each with the source they came from.
 */
public abstract class ContentUtilsKt {

    public abstract void onFilesChosen(MediaFile[] results, PickerOption src);

    public abstract void onChooserFailed(Throwable ex, PickerOption src);
}
