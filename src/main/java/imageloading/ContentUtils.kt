/*
 * Loads images on a two-thread pool and sets them on the main thread; a weak map of each view's
 * latest address stops an older load from overwriting a newer one.
 */
@file:JvmName("ContentUtilsKt")

package imageloading

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import nl.renrivik.entity.type.Image
import java.util.WeakHashMap
import java.util.concurrent.Executors

private val loader = Executors.newFixedThreadPool(2)
private val mainHandler = Handler(Looper.getMainLooper())
/**
 * Weak keys let views that are no longer referenced drop out of the map.
 */
private val requests = WeakHashMap<ImageView, String>()

/**
 * Loads [image] (an address, or an app image, whose large form is used) into [view] off the
 * main thread; a later request for the same view wins, and a missing or unreadable image leaves
 * the view empty. [options] and [flags] are the caller's load options, which this loader does not
 * vary on.
 */
fun loadImage(view: ImageView, image: Any?, options: Any?, flags: Int) {
    val url = when (image) {
        is Image -> image.large
        is String -> image
        else -> null
    }
    // Recording the address first makes this the view's newest request; a null image removes the
    // record, which drops any pending loads for the view.
    synchronized(requests) { if (url == null) requests.remove(view) else requests[view] = url }
    if (url == null) { view.setImageDrawable(null); return }
    loader.execute {
        val bitmap = try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        mainHandler.post {
            // Example: a view asks for A, then B; if A finishes last, the map holds B, so A's
            // bitmap is discarded.
            val current = synchronized(requests) { requests[view] }
            if (current == url) { if (bitmap != null) view.setImageBitmap(bitmap) else view.setImageDrawable(null) }
        }
    }
}
