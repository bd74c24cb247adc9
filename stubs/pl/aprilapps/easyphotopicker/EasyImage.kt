// Stand-in for the EasyImage photo picker library (pl.aprilapps.easyphotopicker), which no registry here serves.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.imagepicker.EasyImageConfig
import app.imagepicker.MediaFile
import app.imagepicker.PickerOption
import mediapicker.ContentUtilsKt
import java.io.File
import java.io.FileOutputStream

/**
 * Opens the gallery or the camera for one image and turns the activity result into a file in the
 * app's cache folder named after the app, handed to the callbacks.
 */
class EasyImage private constructor(private val config: EasyImageConfig) {

    class Builder(private val context: Context) {
        fun build(): EasyImage = EasyImage(EasyImageConfig(context))
    }

    fun openGallery(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, REQUEST_GALLERY)
    }

    fun openCameraForImage(activity: Activity) {
        activity.startActivityForResult(Intent("android.media.action.IMAGE_CAPTURE"), REQUEST_CAMERA)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callbacks: ContentUtilsKt) {
        val source = when (requestCode) {
            REQUEST_GALLERY -> PickerOption.GALLERY
            REQUEST_CAMERA -> PickerOption.CAMERA_IMAGE
            else -> return
        }
        // A cancelled pick returns here without any callback, while EasyImage reports it to the
        // callbacks' onCanceled.
        if (resultCode != Activity.RESULT_OK) return
        try {
            val file = newFile(activity)
            if (source == PickerOption.GALLERY) {
                val uri: Uri = data?.data ?: throw IllegalStateException("No image was returned by the gallery")
                val input = activity.contentResolver.openInputStream(uri)
                    ?: throw IllegalStateException("Could not open $uri")
                input.use { src -> FileOutputStream(file).use { src.copyTo(it) } }
            } else {
                // This reads the small bitmap that the camera app puts in the result extras, while
                // EasyImage hands the camera a file to write the full-size photo to.
                @Suppress("DEPRECATION")
                val bitmap = data?.extras?.get("data") as? Bitmap
                    ?: throw IllegalStateException("No image was returned by the camera")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
            callbacks.onFilesChosen(arrayOf(MediaFile(Uri.fromFile(file), file)), source)
        } catch (e: Exception) {
            callbacks.onChooserFailed(e, source)
        }
    }

    private fun newFile(context: Context): File {
        val dir = File(context.cacheDir, config.appName)
        dir.mkdirs()
        return File.createTempFile("ei_", ".jpg", dir)
    }

    private companion object {
        const val REQUEST_GALLERY = 34961
        const val REQUEST_CAMERA = 34962
    }
}
