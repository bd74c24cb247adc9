/*
 * Five constants naming picker sources, with no behaviour attached.
 */
package app.imagepicker;

public enum PickerOption {
    GALLERY,
    DOCUMENTS,
    CAMERA_IMAGE,
    CAMERA_VIDEO,
    CHOOSER
}
