/*
 * Builds the Gson on first read; lazy's default locking makes that happen only once.
 */
package json

import app.di2.Dispatchers
import com.google.gson.Gson

/** The app's one Gson, made on first use (nulls written out). */
object JsonProvider {
    @JvmStatic
    val gson: Gson by lazy { Dispatchers(26).invoke() as Gson }
}
