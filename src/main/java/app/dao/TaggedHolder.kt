package app.dao

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.GestureDetector
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.databinding.InverseBindingListener
import androidx.media.AudioAttributesCompat
import androidx.work.impl.WorkDatabase
import app.broadcast.Reaction
import app.config.ConfigStore
import app.databinding.ReactionHighlightBinding as ReactionHighlightBindingImpl
import app.databinding.SettingsBinding
import app.event.EventClassRef
import app.eventbus.ListenerSupport
import app.eventbus.NotifyAction
import androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry as FontValue
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry as FontFamilyEntry
import androidx.core.provider.FontsContractCompat.FontInfo as FontUriInfo
import app.functional.EventAction
import app.lambda.CursorUtil
import app.logging.LoggerHolder
import app.media.ModernAudioAttributesBuilder
import app.net.FontScorer
import app.text.TextViewHelper
import app.typeface.StyleProvider
import app.typeface.TypefaceLoader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * Holder whose behaviour depends on [kind]; [value] carries the state used for that role.
 */
class TaggedHolder(
    @JvmField val value: Any?,
    @JvmField var kind: Int,
) : MenuItemHoverListener,
    InverseBindingListener {
    /**
     * The no-argument form uses kind 21, so value starts as a ThreadLocal.
     */
    constructor() : this(21)
    constructor(kind: Int) : this(createDefaultValue(kind), kind)
    constructor(fontFamilyValue: FontValue) : this(fontFamilyValue, 5)
    constructor(workDatabase: WorkDatabase) : this(workDatabase, 14)
    constructor(configStore: ConfigStore) : this(configStore, 18)
    /**
     * A null view fails here with NullPointerException rather than later inside TextViewHelper.
     */
    constructor(view: TextView?) : this(
        TextViewHelper(view ?: throw NullPointerException("textView cannot be null")),
        11,
    )
    constructor(set: HashSet<*>) : this(set, 17)
    constructor(context: Context, listener: GestureDetector.SimpleOnGestureListener) : this(
        GestureDetector(context, listener, null),
        7,
    )

    /**
     * value must be the popup holder, or the cast throws ClassCastException.
     */
    override fun onItemHoverEnter(
        menu: androidx.appcompat.view.menu.MenuBuilder,
        item: MenuItem,
    ) {
        val popup = value as androidx.appcompat.view.menu.CascadingMenuHoverState
        // A null token clears every pending callback on this handler before a new one is queued.
        popup.subMenuHoverHandler.removeCallbacksAndMessages(null)
        val size: Int = popup.showingMenus.size
        var i: Int = 0
        // Linear search for the entry whose menu is this menu; i ends as its index, or -1 when none
        // matches.
        while (true) {
            i = if (i < size) {
                if (menu === popup.showingMenus.get(i).menu) {
                    break
                }
                i += 1
                continue
            } else {
                -1
            }
            break
        }
        // A menu that is not in the list schedules nothing.
        if (i == -1) {
            return
        }
        // The last entry has no successor, so the runnable gets null.
        val next =
            if (i + 1 < popup.showingMenus.size) {
                popup.showingMenus.get(i + 1)
            } else {
                null
            }
        val runnable = androidx.appcompat.view.menu.SubMenuHoverRunnable(this, next, item, menu, 0)
        // Runs 200 ms after now on the uptime clock, which does not advance during deep sleep.
        val j: Long = SystemClock.uptimeMillis() + 200
        // The menu is the token, so onItemHoverExit can cancel exactly this runnable.
        popup.subMenuHoverHandler.postAtTime(runnable, menu, j)
    }

    /**
     * Copies the stream into a temporary file and loads a [Typeface] from it.
     * Returns null if the copy or the typeface creation fails.
     */
    fun createFromStream(
        context: Context?,
        stream: InputStream?,
    ): Typeface? {
        // The temp file is deleted in finally whether loading succeeds or fails, so the returned
        // typeface must not depend on the file afterwards.
        val tmpFile: File = CursorUtil.getTempFile(context) ?: return null

        var typeface: Typeface? = null
        try {
            // A failed copy returns null; finally still deletes the file.
            if (!CursorUtil.copyToFile(stream, tmpFile)) {
                return null
            }
            typeface = Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            // creation failed, typeface stays null
        } finally {
            tmpFile.delete()
        }
        return typeface
    }

    fun createFromResource(
        context: Context?,
        resources: Resources?,
        resourceId: Int,
        path: String?,
        index: Int,
    ): Typeface? {
        val tmpFile: File = CursorUtil.getTempFile(context) ?: return null

        var typeface: Typeface? = null
        try {
            if (!CursorUtil.copyResourceToFile(tmpFile, resources, resourceId)) {
                return null
            }
            typeface = Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            // creation failed, typeface stays null
        } finally {
            tmpFile.delete()
        }
        return typeface
    }

    /**
     * Kind 19 pushes the switch state to the view model; any other kind is treated as a reaction
     * binding. A missing view model makes this a no-op.
     */
    override fun f() {
        when (kind) {
            19 -> {
                val binding = value as SettingsBinding
                val pushSwitch = binding.pushMasterSwitch
                val checked = pushSwitch.checked
                binding.presenter?.pushMaster?.f(checked)
            }

            else -> {
                val binding = value as ReactionHighlightBindingImpl
                val selected = binding.emojiReactions.viewData.reaction.get() as Reaction
                binding.viewModel?.reaction?.f(selected)
            }
        }
    }

    override fun onItemHoverExit(
        menu: androidx.appcompat.view.menu.MenuBuilder,
        item: MenuItem,
    ) {
        (value as androidx.appcompat.view.menu.CascadingMenuHoverState).subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    fun getOrCreateSupport(type: EventClassRef): ListenerSupport {
        value as HashMap<EventClassRef, ListenerSupport>
        // The first request for a type stores a new support, so later calls return that same
        // instance.
        value[type] = value[type] ?: ListenerSupport()
        return value[type] as ListenerSupport
    }

    fun dispatchEvent(
        type: EventClassRef,
        listener: EventAction,
    ) {
        val map = value as HashMap<EventClassRef, ListenerSupport>
        // An unregistered type is ignored, and no entry is created for it.
        val support = map[type]
        support?.notifyListeners(NotifyAction(0, listener))
    }

    fun size(): Int {
        return (value as Collection<*>).size
    }

    /**
     * Attempts to create new [Typeface] from the [FontUriInfo] array. Returns null if
     * typeface creation fails.
     * @param context A context
     * @param fontInfos An array of [FontUriInfo]
     * @param style expected [Typeface] style
     * @return A [Typeface] object, null if the creation fails
     */
    fun createFromFontInfo(
        context: Context,
        fontInfos: Array<FontUriInfo>,
        style: Int,
    ): Typeface? {
        // An empty array returns null without touching the content resolver.
        if (fontInfos.size < 1) {
            return null
        }
        val fontInfo: FontUriInfo? = selectFontInfo(style, fontInfos)
        var typeface: Typeface?
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(fontInfo!!.uri)
            typeface = createFromStream(context, inputStream)
        } catch (e: IOException) {
            typeface = null
        } finally {
            CursorUtil.closeQuietly(inputStream)
        }
        return typeface
    }

    /**
     *
     * Selects the best font from given fonts for the requested style value.
     *
     * @param requestedStyle the destination style value.
     * @param availableFonts array of font options.
     * @return best matching font, null if the array is empty
     */
    fun selectFontInfo(
        requestedStyle: Int,
        availableFonts: Array<FontUriInfo>,
    ): FontUriInfo? {
        return findBestMatch(availableFonts, requestedStyle, FontInfoSelector(this, 5)) as FontUriInfo?
    }

    fun createTypeface(
        context: Context,
        family: FontFamilyEntry,
        resources: Resources,
        style: Int,
    ): Typeface? {
        val scorer = FontScorer(this, 6)
        val entry = findBestMatch(family.entries, style, scorer) ?: return null
        val resourceId = entry.resourceId
        val fileName = entry.fileName
        // Only a successfully created typeface is cached under its resource key.
        var typeface = TypefaceLoader.impl.createFromResource(context, resources, resourceId, fileName, style)
        if (typeface != null) {
            val key: String = TypefaceLoader.createResourceUid(resources, resourceId, fileName, 0, style)
            TypefaceLoader.typefaceCache.put(key, typeface)
        }
        var typefaceNativePtr = 0L
        if (typeface !== null) {
            try {
                // The native pointer is read by reflection; if the field is absent or
                // inaccessible, the pointer stays 0 and the family is not recorded.
                val field = Typeface::class.java.getDeclaredField("native_instance")
                field.isAccessible = true
                val value = field.get(typeface) as Number
                typefaceNativePtr = value.toLong()
            } catch (e: NoSuchFieldException) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e)
            } catch (e: IllegalAccessException) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e)
            }
        }
        // Requires value to be a ConcurrentHashMap, the default for kind 6.
        if (typefaceNativePtr != 0L) {
            (this.value as ConcurrentHashMap<Long, FontFamilyEntry>)[typefaceNativePtr] = family
        }
        return typeface
    }

    /** Writes one log line of the given values at the given priority. */
    fun log(priority: Int, vararg message: Any?) {
        Log.println(priority, "Renrivik", message.joinToString(" "))
    }

    companion object {
        /**
         * Kinds 15 and 6 give the maps used by the event and typeface methods; unlisted kinds get
         * an ArrayDeque.
         */
        private fun createDefaultValue(kind: Int): Any? {
            return when (kind) {
                12 -> {
                    // touches AudioAttributesCompat so that its class is initialized
                    AudioAttributesCompat::class.java
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ModernAudioAttributesBuilder()
                    } else {
                        FontInfoSelector(11, 0)
                    }
                }
                15 -> HashMap<Any, Any>()
                6 -> ConcurrentHashMap<Any, Any>()
                17 -> HashSet<Any>()
                21 -> ThreadLocal<Any>()
                else -> ArrayDeque<Any>()
            }
        }

        fun releaseAll() {
            LoggerHolder.lifecycleEntries = arrayOf()
        }

        fun flushAll() {
        }

        fun logVerbose(vararg message: Any?) {
            LoggerHolder.lifecycleEntries.forEach { it.log(Log.VERBOSE, *message) }
        }

        fun logInfo(vararg message: Any?) {
            LoggerHolder.lifecycleEntries.forEach { it.log(Log.INFO, *message) }
        }

        fun logWarning(vararg message: Any?) {
            LoggerHolder.lifecycleEntries.forEach { it.log(Log.WARN, *message) }
        }

        @JvmStatic
        fun logError(vararg message: Any?) {
            LoggerHolder.lifecycleEntries.forEach { it.log(Log.ERROR, *message) }
        }

        /** A content load that failed (the failure is caught by the caller). */
        fun logLoadError() {
            logError("Failed to load content")
        }

        /** A settings commit that failed. */
        fun logCommitError() {
            logError("Failed to commit settings")
        }

        /**
         *
         * Selects the best object from the given ones for the requested style value.
         *
         * @param objects array of candidates.
         * @param requestedWeight the requested style; bit 0 asks for bold, bit 1 for italic.
         * @param scoreProvider supplies weight and italic flag of each candidate.
         * @return best matching object, null if the array is empty
         */
        fun <T> findBestMatch(
            objects: Array<T>,
            requestedWeight: Int,
            scoreProvider: StyleProvider<T>,
        ): T? {
            // Bit 0 picks target weight 700, otherwise 400; bit 1 asks for italic.
            val target = if (requestedWeight and 1 == 0) 400 else 700
            val requestedItalic = requestedWeight and 2 != 0
            var bestMatch: T? = null
            var bestScore = Int.MAX_VALUE
            for (i in objects.indices) {
                val f = objects[i]
                // Weight distance counts double and an italic mismatch adds 1, so italic only
                // decides between equal weight distances. For request 3 (bold italic), weight 600
                // upright scores 100*2+1 = 201 and weight 700 italic scores 0.
                val score = abs(scoreProvider.getWeight(f) - target) * 2 +
                    if (scoreProvider.isItalic(f) == requestedItalic) 0 else 1
                // The strict comparison keeps the earliest candidate on a tie.
                if (bestMatch == null || bestScore > score) {
                    bestMatch = f
                    bestScore = score
                }
            }
            return bestMatch
        }
    }
}
