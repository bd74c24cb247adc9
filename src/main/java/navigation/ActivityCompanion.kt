/*
 * Builds intents for the screen class that encloses a subclass's companion object, and reads the
 * content id and type back from them. The id and type go under EXTRA_ID and EXTRA_TYPE, so an
 * intent from the plain createIntent yields null from both getters.
 */
package navigation

import android.content.Context
import android.content.Intent
import app.watch.WatchType

/**
 * The companion of a screen: builds the intents that start it and reads back what they carry. A
 * screen's companion object extends it, so the screen it starts is the class that encloses the
 * companion. [index] numbers the screen; [flags] are added to every intent it builds.
 */
open class ActivityCompanion(val index: Int, val flags: Int) {

    /**
     * javaClass is the companion's own subclass, so enclosingClass is the screen; an instance
     * whose class is not nested fails with IllegalStateException.
     */
    fun getIntent(context: Context): Intent =
        Intent(context, javaClass.enclosingClass ?: error("ActivityCompanion($index) is no screen's companion"))
            .addFlags(flags)

    /** An intent that opens this screen. */
    fun createIntent(context: Context): Intent = getIntent(context)

    /**
     * The result with which a screen asks the main screen to open the favourites (the detail
     * page's "my list" link).
     */
    val RESULT_OPEN_MY_FAVORITES: Int = android.app.Activity.RESULT_FIRST_USER

    /** An intent that opens the content [id] of the given type on this screen. */
    fun createIntent(context: Context, id: String, type: WatchType): Intent =
        getIntent(context).putExtra(EXTRA_ID, id).putExtra(EXTRA_TYPE, type)

    fun getId(intent: Intent): String? = intent.getStringExtra(EXTRA_ID)

    fun getType(intent: Intent): WatchType? = intent.getWatchType()

    /**
     * The cast gives null when the extra is absent.
     */
    fun Intent.getWatchType(): WatchType? = getSerializableExtra(EXTRA_TYPE) as WatchType?

    companion object {
        // Shared by createIntent and the getters, so a key changed here changes both sides.
        const val EXTRA_ID = "content_id"
        const val EXTRA_TYPE = "content_type"
    }
}
