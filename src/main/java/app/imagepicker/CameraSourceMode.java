/*
 * Two source modes; EasyImageConfig always sets CAMERA_AND_DOCUMENTS.
 */
package app.imagepicker;

public enum CameraSourceMode {
    CAMERA_AND_GALLERY,
    CAMERA_AND_DOCUMENTS
}
