/*
 * Holds shared state for making typefaces and builds the string keys under which typefaces are
 * cached.
 */
package app.typeface

import android.content.res.Resources
import android.graphics.Typeface
import androidx.collection.LruCache
import app.dao.TaggedHolder

/** Makes typefaces from font resources and keeps the last ones made by resource key. */
object TypefaceLoader {
    @JvmField val impl = TaggedHolder(6)

    /**
     * Keeps at most 16 typefaces and drops the least recently used one first.
     */
    @JvmField val typefaceCache = LruCache<String, Typeface>(16)

    /**
     * Joins the parts with hyphens: package a.b, path f.ttf, cookie 1, id 42 and style 2 give
     * a.b-f.ttf-1-42-2, and a null path appears as null.
     */
    @JvmStatic
    fun createResourceUid(resources: Resources, id: Int, path: String?, cookie: Int, style: Int): String =
        resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style
}
