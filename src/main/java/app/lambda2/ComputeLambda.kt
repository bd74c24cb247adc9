/*
 * Packs many small zero-argument computations into one function object. The caller stores one
 * captured value in arg and an integer kind, and invoke casts arg to the type that kind expects
 * and runs the matching branch. Several kinds share a helper (computeNames, loadEntries,
 * fetchResult, invokeVoid), and each helper switches on kind again to pick its own case, so a kind
 * must reach the helper that handles it. Results come back through an unchecked cast to R, so a
 * mismatched kind, argument or result type fails with a ClassCastException when the value is used,
 * not at construction. The longest path scans a class loader's resources and opens each jar it
 * finds as a read-only zip file system.
 */
package app.lambda2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.AppInfoFlags
import androidx.appcompat.app.ZipDirectoryRecord
import androidx.lifecycle.LiveData
import app.analytics.AnalyticsSettings
import app.analytics.RetryPolicy
import app.broadcast.Favorite
import app.certs.CertHolder
import app.common.CommonHelpers
import app.dao.Holder2
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as Declaration
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor as PropertyMember
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeParameter
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as FunctionMember
import app.engine.EngineHolder
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind as ErrorKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypes
import favoritelist.FavoritesAdapter
import zappbioslist.ValnoRexAdapter
import okio.FileSystem as LocalFileSystem
import app.io.ZipArchiveFileSystem
import app.io.filters.EntryPredicates
import app.io.resources.ArchiveEntry
import app.io.resources.ResourceRoots
import app.dravaza.DravaZaFragment
import app.offline.OfflineDirectoryProvider
import app.paths.PathFactory
import kotlinx.serialization.PolymorphicSerializer as PolymorphicAdapter
import app.ui.popular.PopularAlertView as PopularAdapter
import app.settings.AppPreferences
import app.search.SearchAdapter
import app.serial.BuiltDescriptor
import app.serial.ContextualDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.PolymorphicKind.OPEN as OpenPolymorphicKind
import app.serialhash.descriptorHashCode
import vd.AllSeriesAdapter
import tracker.AnalyticsClient as Source
import app.supply.Holder
import app.support.nameAt
import app.support.starProjectionType
import app.sync.BroadcastRepository
import app.sync.NextPageSyncTask
import app.dao.PollDao
import app.sync.PageRepository
import app.sync.SeriesRepository
import app.types.ErasedBoundRequest
import app.types.Holder3
import app.types.StarProjection
import app.types.Wrapper
import app.ui.dispatch.LambdaDispatcher
import app.util.UtilFunctions
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PollDaoDefaults
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView
import nl.renrivik.network.response.PaginatedResponse
import nl.renrivik.network.response.poll.PollResponse
import nl.renrivik.ui.favorites.FavoritesActivity
import nl.renrivik.ui.film.ValnoRexActivity
import nl.renrivik.ui.killswitch.ZappKillSwitchActivity
import nl.renrivik.ui.popular.PopularActivity
import nl.renrivik.ui.search.SearchActivity
import nl.renrivik.ui.series.AllSeriesActivity
import nl.renrivik.ui.web.WebComponentActivity
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Collections

// Zero-argument function whose body is selected by [kind]; [arg] is the captured value.
class ComputeLambda<R>(@JvmField val arg: Any?, @JvmField val kind: Int) : Lambda<R>(0), () -> R {
    /**
     * Every kind from 0 to 26 is listed except 7. Kind 7 and any other unlisted value fall to the
     * else branch, which calls loadEntries and reaches that method's else branch, so arg must then
     * be a ClassLoader. The cast to R is not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R {
        return when (kind) {
            // Kind 0 expects a Holder2 and kind 1 an Owner; computeNames chooses between them by
            // kind.
            0, 1 -> computeNames() as R

            // Kind 2 expects a WatchSource, 6 a Holder and 26 a CertHolder; loadEntries dispatches
            // on the same kind.
            2, 6, 26 -> loadEntries() as R

            3 -> Wrapper((arg as Holder3).computeSupertypes()) as R

            4 -> starProjectionType((arg as StarProjection).typeParameter as TypeParameter) as R

            // Produces an error type of the erased-bound kind whose text is the request's
            // toString, instead of computing a bound.
            5 -> ErrorTypes.createErrorType(
                ErrorKind.CANNOT_COMPUTE_ERASED_BOUND,
                (arg as ErasedBoundRequest).toString()
            ) as R

            // Returns the captured value unchanged, so this kind acts as a constant supplier.
            8 -> {
                val v = arg
                v as R
            }

            // Builds an open polymorphic descriptor with no element descriptors, hands its element
            // building to a LambdaDispatcher of kind 6 over the same serializer, and wraps it in a
            // contextual descriptor bound to the serializer's base class.
            9 -> {
                val module = arg as PolymorphicAdapter<*>
                ContextualDescriptor(
                    UtilFunctions.buildDescriptor(
                        "kotlinx.serialization.Polymorphic",
                        OpenPolymorphicKind,
                        arrayOf<Descriptor>(),
                        LambdaDispatcher(module, 6)
                    ),
                    module.baseClass
                ) as R
            }

            10 -> {
                // The hash combines the descriptor with its own type parameter descriptors.
                val descriptor = arg as BuiltDescriptor
                descriptorHashCode(descriptor, descriptor.typeParameterDescriptors) as R
            }

            11 -> run {
                // The path is the app's internal files directory, the platform separator and
                // offline joined as text. For a files directory D the result is D, then the
                // separator, then offline. Nothing is created on disk here.
                val root = (arg as OfflineDirectoryProvider).context.filesDir
                File(
                    "$root${File.separator}offline"
                )
            } as R

            12 -> run {
                // Reads manifest metadata for this package. From API 33 the flags-object overload
                // of getApplicationInfo is used, and older levels pass the int flag.
                val ctx = (arg as EngineHolder).context as Context
                val metaData =
                    if (Build.VERSION.SDK_INT >= 33) {
                        ctx.packageManager.getApplicationInfo(
                            ctx.packageName,
                            AppInfoFlags.metaData()
                        ).metaData
                    } else {
                        ctx.packageManager.getApplicationInfo(
                            ctx.packageName,
                            PackageManager.GET_META_DATA
                        ).metaData
                    }
                // A missing license key aborts player setup with PlayerInitializationException
                // instead of building settings.
                val licenseKey =
                    metaData.getString("BITMOVIN_ANALYTICS_LICENSE_KEY")
                        ?: throw NPOPlayerException.PlayerInitializationException(
                            "The \"BITMOVIN_ANALYTICS_LICENSE_KEY\" wasn't added to the application metadata in the Manifest. It is compulsory. Check the implementation guide for details"
                        )
                // The settings carry the key with both boolean options false and no retry.
                AnalyticsSettings(
                    licenseKey,
                    false,
                    false,
                    RetryPolicy.NO_RETRY,
                    "https://analytics-ingress-global.bitmovin.com/"
                )
            } as R

            13 -> run {
                // A null player, source config or metadata map, or a missing entry, yields null
                // instead of throwing.
                val player = (arg as NPOVideoPlayerView).npoPlayer
                val config =
                    (player as NPOPlayerBitmovin?)?.getCurrentSourceConfig()
                config?.metadata?.get("StreamLink JSON")
            } as R

            // These kinds run only for their side effect. invokeVoid selects the action and Unit
            // is returned.
            14, 18, 20, 21, 25 -> {
                invokeVoid()
                Unit as R
            }

            // Kinds 15, 17, 22, 23 and 24 each build the list adapter for the activity passed in
            // arg.
            15 -> FavoritesAdapter(arg as FavoritesActivity) as R

            // Kind 16 expects a Favorite and kind 19 an analytics client; fetchResult chooses
            // between them.
            16, 19 -> fetchResult() as R

            17 -> ValnoRexAdapter(arg as ValnoRexActivity) as R

            22 -> PopularAdapter(arg as PopularActivity) as R

            23 -> SearchAdapter(arg as SearchActivity) as R

            24 -> AllSeriesAdapter(arg as AllSeriesActivity) as R

            else -> loadEntries() as R
        }
    }

    /**
     * Returns LiveData from a repository's loadAsLiveData, which is given a block to run. Kind 16
     * refreshes the series for the favorite's mid, and any other kind runs a next-page broadcast
     * sync.
     */
    fun fetchResult(): LiveData<*> = when (kind) {
        16 -> SeriesRepository.loadAsLiveData {
            SeriesRepository.refreshSeries((arg as Favorite).mid)
        }

        else -> BroadcastRepository.loadAsLiveData {
            // The sync task receives false and, as its Int callback, a kind 19 LambdaDispatcher
            // over the captured client.
            NextPageSyncTask(false, LambdaDispatcher(arg as Source, 19) as (Int) -> Unit).run()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun loadEntries(): List<*>? = when (kind) {
        2 -> {
            // Asks the context's loader for the entries of w.proto, resolving names through the
            // context's name resolver, and copies them into a list.
            val w = arg as WatchSource
            val context = w.context
            context.components.loader.entries(w.proto, context.nameResolver).toList()
        }

        6 -> (arg as Holder).supplier?.invoke() as List<*>?

        26 -> {
            // The handshake must be non-null or a NullPointerException is thrown. Every peer
            // certificate is cast to X509Certificate.
            val e = arg as CertHolder
            (e.handshake!!.certificates() as Iterable<*>).map { it as X509Certificate }
        }

        else -> {
            // Collects this loader's resource roots as pairs of a file system and a root path.
            // Directory roots come from getResources with an empty name, and jar roots come from
            // each META-INF/MANIFEST.MF found.
            val loader = arg as ClassLoader
            val fileRoots = ArrayList<Pair<Any, Any>>()
            for (url in Collections.list(loader.getResources(""))) {
                // Only file URLs become roots; other protocols are skipped.
                val root = if (url.protocol == "file") {
                    Pair<Any, Any>(LocalFileSystem.SYSTEM, PathFactory.fromFile(File(url.toURI())))
                } else {
                    null
                }
                if (root != null) {
                    fileRoots.add(root)
                }
            }
            val jarRoots = ArrayList<Pair<Any, Any>>()
            for (url in Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
                val root = run jarRoot@{
                    // For a location jar:file:P!/META-INF/MANIFEST.MF, the last ! ends the jar
                    // part. substring(4, that index) drops the jar: prefix and leaves file:P as
                    // the archive's URI.
                    val location = url.toString()
                    if (!location.startsWith("jar:file:")) {
                        return@jarRoot null
                    }
                    val separatorIndex = location.lastIndexOf("!")
                    if (separatorIndex == -1) {
                        return@jarRoot null
                    }
                    val zipPath = PathFactory.fromFile(File(URI.create(location.substring(4, separatorIndex))))
                    val fileSystem = LocalFileSystem.SYSTEM
                    val predicate = EntryPredicates.DEFAULT
                    // The archive handle is closed when use ends, so the returned file system
                    // keeps only the path, the system file system and the index built here.
                    val zipFileSystem = fileSystem.openReadOnly(zipPath).use { handle ->
                        // Scan backwards for the end of central directory record.
                        var scanPosition = handle.size() - 22
                        // 22 bytes is the smallest end record, so a shorter file is rejected. For
                        // a 1000-byte file the scan starts at offset 978.
                        if (scanPosition < 0L) {
                            throw IOException("not a zip: size=" + handle.size())
                        }
                        // The search goes back at most 65536 bytes further, the room a trailing
                        // comment can take, and never below offset 0. For size 1000 the limit is
                        // 0.
                        val stopSearchAt = Math.max(scanPosition - 65536L, 0L)
                        // The loop exits only by break after record is assigned, or by throwing,
                        // so record is always set before it is read.
                        lateinit var record: ZipDirectoryRecord
                        while (true) {
                            // Each candidate offset opens a fresh buffered source, which is closed
                            // on both the success and the failure path.
                            val source = CommonHelpers.buffer(handle.source(scanPosition))
                            var found = false
                            try {
                                // End of central directory signature.
                                if (source.readIntLe() == 101010256) {
                                    // Fields are read little-endian and masked to unsigned 16-bit
                                    // values.
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // A multi-disk archive is refused. That covers a mismatch
                                    // between the entries on this disk and the total entries, and
                                    // any nonzero disk number.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the four-byte central directory size, then reads the
                                    // offset as an unsigned 32-bit value.
                                    source.skip(4L)
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    val commentByteCount = source.readShortLe().toInt() and 0xffff
                                    record = ZipDirectoryRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                    // The comment is read and discarded so the whole record is
                                    // consumed.
                                    source.readUtf8(record.commentByteCount.toLong())
                                    found = true
                                }
                            } catch (e: Throwable) {
                                source.close()
                                throw e
                            }
                            source.close()
                            if (found) {
                                break
                            }
                            // Moves back one byte per miss. Passing stopSearchAt ends the scan
                            // with an IOException.
                            scanPosition -= 1L
                            if (scanPosition < stopSearchAt) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator may precede the record and point at a zip64 end record.
                        val locatorPosition = scanPosition - 20
                        // The locator takes the 20 bytes immediately before the end record and is
                        // only checked when that position is positive.
                        if (locatorPosition > 0L) {
                            CommonHelpers.buffer(handle.source(locatorPosition)).use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithCentralDir = locator.readIntLe()
                                    val zip64RecordOffset = locator.readLongLe()
                                    // The locator must report one disk and disk zero; otherwise
                                    // the archive counts as spanned.
                                    if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    CommonHelpers.buffer(handle.source(zip64RecordOffset)).use { zip64 ->
                                        val signature = zip64.readIntLe()
                                        // The record at the locator's offset must start with the
                                        // expected zip64 signature. Otherwise the IOException
                                        // shows both values in hex.
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + UtilFunctions.hexString(101075792) +
                                                    " but was " + UtilFunctions.hexString(signature)
                                            )
                                        }
                                        // Skips the record size and version fields before reading
                                        // the disk numbers and 64-bit counts.
                                        zip64.skip(12L)
                                        val diskNumber = zip64.readIntLe()
                                        val diskWithCentralDirStart = zip64.readIntLe()
                                        val entryCount = zip64.readLongLe()
                                        if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the directory size. The 64-bit offset and entry
                                        // count replace the shorter ones, and the comment length
                                        // is kept.
                                        zip64.skip(8L)
                                        val centralDirectoryOffset = zip64.readLongLe()
                                        record = ZipDirectoryRecord(entryCount, centralDirectoryOffset, record.commentByteCount)
                                    }
                                }
                            }
                        }
                        val entries = ArrayList<ArchiveEntry>()
                        // Reads exactly entryCount central directory entries in order, starting at
                        // the directory offset.
                        CommonHelpers.buffer(handle.source(record.centralDirectoryOffset)).use { directory ->
                            for (index in 0L until record.entryCount) {
                                val entry = UtilFunctions.readEntry(directory)
                                // An entry whose local header would lie at or after the central
                                // directory is treated as corrupt and fails the whole archive.
                                if (entry.offset >= record.centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Only entries accepted by the default predicate are indexed.
                                if (predicate(entry)) {
                                    entries.add(entry)
                                }
                            }
                        }
                        ZipArchiveFileSystem(zipPath, fileSystem, UtilFunctions.buildIndex(entries))
                    }
                    // Each jar root pairs the zip file system with the shared resource root path.
                    Pair<Any, Any>(zipFileSystem, ResourceRoots.ROOT)
                }
                if (root != null) {
                    jarRoots.add(root)
                }
            }
            // Jar roots come before directory roots in the returned list.
            jarRoots + fileRoots
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun computeNames(): Set<*>? = when (kind) {
        0 -> {
            val enumEntries = arg as Holder2
            val names = HashSet<Any?>()
            val descriptor = enumEntries.classDescriptor
            // Collects the names of functions and properties visible in each supertype's member
            // scope. All other declarations are skipped, and the HashSet drops duplicates.
            for (supertype in descriptor.typeConstructor.supertypes) {
                for (member in CommonHelpers.contributedDescriptors(supertype.memberScope) as Collection<Declaration>) {
                    if (member !is FunctionMember && member !is PropertyMember) {
                        continue
                    }
                    names.add(member.name)
                }
            }
            // Functions and properties declared in the class's proto are added by resolving their
            // name indices through the class's name resolver.
            val classProto = descriptor.classProto
            for (function in classProto.functionList) {
                names.add(nameAt(descriptor.c.nameResolver, function.name))
            }
            for (property in classProto.propertyList) {
                names.add(nameAt(descriptor.c.nameResolver, property.name))
            }
            names + names
        }

        else -> {
            // If nonDeclaredNames returns null, the result is null rather than a partial set.
            // Otherwise it joins the class names, the alias keys and the extra names.
            val owner = arg as Owner
            val extra = owner.nonDeclaredNames()
            if (extra != null) owner.classNames() + owner.data.aliases.keys + extra
            else null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invokeVoid() {
        when (kind) {
            // Converts each poll response to a poll, then runs two separate transactions: first it
            // inserts options for the poll ids, then it updates the polls. endTransaction in
            // finally rolls a step back unless setTransactionSuccessful was reached, and a failure
            // in the first step skips the second.
            14 -> {
                (arg as PaginatedResponse<PollResponse>).items.map { it.toPoll() }
                    .also {
                        val ids = it.map { next -> next.poll.id }
                        val dao = PageRepository.pageDao
                        with(dao.database) {
                            beginTransaction()
                            try {
                                PollDaoDefaults.insertOptions(dao, ids)
                                setTransactionSuccessful()
                            } finally {
                                endTransaction()
                            }
                        }

                        val pollDao = PageRepository.pageDao
                        with(pollDao.database) {
                            beginTransaction()
                            try {
                                PollDaoDefaults.updatePolls(pollDao, it)
                                setTransactionSuccessful()
                            } finally {
                                endTransaction()
                            }
                        }
                    }
            }

            18 -> {
                // Refreshes the view model's data and scrolls the list back to its first item.
                val fragment = arg as DravaZaFragment
                fragment.viewModel.refresh()
                fragment.safeBinding.recycler.scrollToPosition(0)
            }

            // Opens the app's store page with a VIEW intent started from the kill-switch activity.
            20 -> (arg as ZappKillSwitchActivity).startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=nl.renrivik")
                )
            )

            21 -> {
                // Stores the captured Int under the update-alert preference key; apply commits it
                // asynchronously.
                val w = arg as Int
                with(AppPreferences.editor) {
                    putInt("nl.renrivik.prefs.APP_VERSION_UPDATE_ALERT", w)
                    apply()
                }
            }

            // Leaves the web page (the back press once confirmed).
            else -> (arg as WebComponentActivity).finish()
        }
    }
}
