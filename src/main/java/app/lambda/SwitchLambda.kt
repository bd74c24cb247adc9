/*
 * Bundles many unrelated one-argument functions into a single class. invoke picks the behaviour
 * from index, casts the untyped argument to the type that case needs, and hands off to helper
 * methods that several indexes share. Those helpers build intents, look up serializers, return
 * LiveData from repositories or a Room query, add JSON descriptor elements and adjust image load
 * options. Callers reach it through the prebuilt instances in the companion. The file-level opt-in
 * is required because serializerOrNull on a KClass is marked as internal serialization API.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.lambda

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import app.dao.EpisodeLoader as BroadcastQueryCallable
import app.broadcast.VoteCount
import json.JsonProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.serializerOrNull
import manager.FetchCompletion
import manager.KillSwitch
import app.model.AgeRating
import nl.renrivik.typeconverter.TypeConverter
import nl.renrivik.ui.film.ValnoRexActivity
import nl.renrivik.ui.popular.PopularActivity
import nl.renrivik.ui.series.AllSeriesActivity
import app.sync.BroadcastRepository
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.sync.FilmRepository
import app.sync.PodcastRepository
import app.sync.SeriesRepository
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Single-argument function whose behaviour is selected by [index]; the shared instances live in
 * the companion object.
 */
class SwitchLambda(val index: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Index 14 returns a bare Intent with no target component. Index 17 and every other index open
     * ValnoRexActivity.
     */
    fun buildIntent(context: Context): Intent = when (index) {
        14 -> Intent()
        15 -> AllSeriesActivity.createIntent(context)
        16 -> PopularActivity.createIntent(context)
        else -> ValnoRexActivity.createIntent(context)
    }

    @Suppress("UNCHECKED_CAST")
    fun resolveItem(kClass: KClass<*>): KSerializer<*>? = when (index) {
        // Tries the generated serializer first and falls back to the builtin map. If neither has
        // one, the result is null. Index 4 returns the serializer as found, while every other
        // index wraps it so it also accepts null values.
        4 -> kClass.serializerOrNull() ?: n8.BuiltinSerializers.byClass[kClass]
        else -> {
            val serializer = kClass.serializerOrNull() ?: n8.BuiltinSerializers.byClass[kClass]
            (serializer as KSerializer<Any>?)?.nullable
        }
    }

    /**
     * Index 13 ignores id and always observes the default series. Indexes 11 and 28 share the
     * series lookup.
     */
    fun findById(id: String): LiveData<*> = when (index) {
        11 -> SeriesRepository.observeSeries(id)
        12 -> PodcastRepository.observePodcast(id)
        13 -> FilmRepository.observeDefaultSeries()
        28 -> SeriesRepository.observeSeries(id)
        else -> {
            val dao = BroadcastRepository.broadcastDao
            // The query is declared with two arguments and both are bound to the same id, so a row
            // matches on either its id or its external_id.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM Broadcast WHERE id=? OR external_id=?", 2)
            query.bindString(1, id)
            query.bindString(2, id)
            (dao.database as RoomDatabase).invalidationTracker
                .createLiveData(arrayOf("Broadcast"), false, BroadcastQueryCallable(dao, query, 1))
        }
    }

    /**
     * Index 6 leaves the builder untouched. Every other index adds the same five elements in this
     * order, each with no annotations and none optional.
     */
    fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        when (index) {
            6 -> {}
            else -> {
                builder.element("JsonPrimitive", o8.DeferredDescriptor(o2.JsonElementDescriptors.jsonPrimitive), emptyList(), false)
                builder.element("JsonNull", o8.DeferredDescriptor(o2.JsonElementDescriptors.jsonNull), emptyList(), false)
                builder.element("JsonLiteral", o8.DeferredDescriptor(o2.JsonElementDescriptors.jsonLiteral), emptyList(), false)
                builder.element("JsonObject", o8.DeferredDescriptor(o2.JsonElementDescriptors.jsonObject), emptyList(), false)
                builder.element("JsonArray", o8.DeferredDescriptor(o2.JsonElementDescriptors.jsonArray), emptyList(), false)
            }
        }
    }

    /**
     * Index 18 leaves the options as they are. Every other index, including the one behind
     * IMAGE_OPTIONS, sets allowHardware to false.
     */
    fun configureLoad(builder: x2.ImageLoadOptions) {
        when (index) {
            18 -> {}
            else -> builder.allowHardware = false
        }
    }

    /**
     * A mismatched argument makes the plain casts throw ClassCastException. Indexes 0, 1 and 22
     * use safe casts and return null instead.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> p1 as? CoroutineDispatcher
        1 -> p1 as? ExecutorCoroutineDispatcher
        2 -> p1
        3 -> null

        4 -> resolveItem(p1 as KClass<*>)
        5 -> resolveItem(p1 as KClass<*>)

        6 -> { buildDescriptor(p1 as ClassSerialDescriptorBuilder); Unit }
        7 -> { buildDescriptor(p1 as ClassSerialDescriptorBuilder); Unit }

        8 -> { // one JSON object entry as quoted key, ':' and value
            // The value is appended through its toString, so a null value prints as null. For
            // example, the entry a to 1 produces "a":1.
            val (key, value) = p1 as Map.Entry<String, Any?>
            buildString {
                p8.JsonStrings.printQuoted(key, this)
                append(':')
                append(value)
            }
        }

        9 -> (p1 as s8.a).r <= 0

        10 -> {
            // true: launch on the main dispatcher; false: fetch every source on IO, then combine the results
            if (p1 as Boolean) {
                // The returned Job is dropped and this branch yields Unit. GlobalScope ties the
                // coroutine to no lifecycle.
                GlobalScope.launch(Dispatchers.Main) { KillSwitch.onActive() }
            } else {
                // Every async is started before anything awaits, so the per-source fetches run at
                // the same time on IO. The launch below passes no dispatcher, so it runs on
                // Dispatchers.Default.
                val fetches = KillSwitch.sources.map { source ->
                    GlobalScope.async(Dispatchers.IO) { KillSwitch.fetch(source) }
                }
                GlobalScope.launch { KillSwitch.awaitAll(fetches, FetchCompletion) }
            }
            Unit
        }

        11 -> findById(p1 as String)
        12 -> findById(p1 as String)
        13 -> findById(p1 as String)
        14 -> buildIntent(p1 as Context)
        15 -> buildIntent(p1 as Context)
        16 -> buildIntent(p1 as Context)
        17 -> buildIntent(p1 as Context)
        18 -> { configureLoad(p1 as x2.ImageLoadOptions); Unit }

        // The not-null assertion throws NullPointerException if the converter returns null for
        // this rating.
        19 -> TypeConverter.advisoryToString(p1 as AgeRating)!!

        20 -> JsonProvider.gson.toJson(p1 as VoteCount)
        21 -> Unit
        22 -> p1 as? BottomNavigationItemView
        23 -> { configureLoad(p1 as x2.ImageLoadOptions); Unit }
        24 -> { configureLoad(p1 as x2.ImageLoadOptions); Unit }
        25 -> { configureLoad(p1 as x2.ImageLoadOptions); Unit }
        26 -> { configureLoad(p1 as x2.ImageLoadOptions); Unit }

        27 -> { // height is 9/16 of the measured width
            val view = p1 as View
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            // A measured width of 1080 gives 607.5, and the Int conversion truncates that to 607.
            // The layoutParams are reassigned so the view picks up the change.
            params.height = (view.measuredWidth * 0.5625).toInt()
            view.layoutParams = params
            Unit
        }

        28 -> findById(p1 as String)
        else -> findById(p1 as String)
    }

    /**
     * Each field holds one shared instance of the behaviour for its index. The invoke cases above,
     * not the field names, decide what a call does.
     */
    companion object {
        @JvmField val castToFirstType = SwitchLambda(0)
        @JvmField val castToSecondType = SwitchLambda(1)
        @JvmField val passThrough = SwitchLambda(2)
        @JvmField val mapCatalogItem = SwitchLambda(4)
        @JvmField val mapCatalogItemAlt = SwitchLambda(5)
        @JvmField val emptyDescriptorBuilder = SwitchLambda(6)
        @JvmField val buildJsonDescriptor = SwitchLambda(7)
        @JvmField val buildIntentFactory = SwitchLambda(8)
        @JvmField val buildLoadRequest = SwitchLambda(9)
        @JvmField val buildLoadRequestAlt = SwitchLambda(10)
        @JvmField val buildSearchRequest = SwitchLambda(11)
        @JvmField val buildDetailRequest = SwitchLambda(12)
        @JvmField val buildBroadcastRequest = SwitchLambda(13)
        @JvmField val buildEmptyIntent = SwitchLambda(14)
        @JvmField val buildSeriesIntent = SwitchLambda(15)
        @JvmField val buildPopularIntent = SwitchLambda(16)
        @JvmField val buildBioIntent = SwitchLambda(17)
        @JvmField val buildMenuItemLambda = SwitchLambda(18)
        @JvmField val buildViewLambda = SwitchLambda(19)
        @JvmField val buildTypeConverter = SwitchLambda(20)
        @JvmField val buildGsonConverter = SwitchLambda(21)
        @JvmField val buildLayoutAdjuster = SwitchLambda(22)
        @JvmField val buildLoadFlagReset = SwitchLambda(23)
        @JvmField val buildLoadFlagResetAlt = SwitchLambda(24)
        @JvmField val buildLoadFlagResetPlain = SwitchLambda(25)
        @JvmField val buildLoadFlagResetDefault = SwitchLambda(26)
        @JvmField val buildTrackLambda = SwitchLambda(27)
        @JvmField val buildIdLookup = SwitchLambda(28)
        @JvmField val buildDefaultLookup = SwitchLambda(29)
        /**
         * This is the same object as buildLoadFlagReset (index 23), so using it sets allowHardware
         * to false.
         */
        @JvmField val IMAGE_OPTIONS = buildLoadFlagReset
    }
}
