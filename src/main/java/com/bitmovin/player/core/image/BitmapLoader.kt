/*
 * Loads a bitmap off the main thread. The first argument is read as a network URL or as an asset
 * path. A null argument, a failed load or an undecodable stream yields null.
 */
package com.bitmovin.player.core.image

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.webkit.URLUtil
import java.net.URL

internal abstract class BitmapLoader(
    private val asset: AssetManager
) : AsyncTask<String, Void, Bitmap?>() {

    public override fun doInBackground(vararg strings: String?): Bitmap? {
        strings[0] ?: return null
        var bitmap: Bitmap? = null
        try {
            // Only http/https URLs are fetched over a connection. Any other string is opened
            // through the asset manager.
            bitmap = if (URLUtil.isNetworkUrl(strings[0])) {
                val con = URL(strings[0]).openConnection()
                BitmapFactory.decodeStream(con.getInputStream())
            } else {
                BitmapFactory.decodeStream(asset.open(strings[0]!!))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
}
