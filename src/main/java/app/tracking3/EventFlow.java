/*
 * Packs several unrelated roles into one class: each constructor fills the two Object fields,
 * session and cachedControls, and each method casts them back to the type it expects. It can be a
 * media controller over a remote media session, a holder of JSON-quoted option strings, a builder
 * of page and tag trackers, a query helper over the dependency table, a poster of typeface results
 * onto a Handler, a class-descriptor resolver over package fragments, or a forwarder of
 * cancellation. A method called on an instance built for another role fails with
 * ClassCastException, so callers must pair methods with the matching constructor.
 */
package app.tracking3;

import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import analytics.TagAnalyticsPlugin;
import app.network.VendorApi;
import app.builder.BuilderContext;
import app.builder.NpoTagFactory;
import bytes.ByteSequence;
import bytes.Utf8Buffer;
import cacheimpl.EmptyResolverCache;
import callback.FailureTask;
import cancellation.CancelListener;
import collections.CollectionFunctions;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import app.resolve.Database2;
import app.resolve.SqlQuery;
import defaults.PluginDefaults;
import descriptors.ClassModel;
import descriptors.ClassifierModel;
import tracking.Environment;
import fonts.TypefaceCallbackTask;
import fonts.TypefaceResult;
import app.dao.TaggedHolder;
import app.queue.DispatcherProvider2;
import javamodel.ClassOriginKind;
import javamodel.JavaClassModel;
import json.JsonEscapes;
import kotlin.collections.SetsKt;
import app.norrotro.NorroTroPackageFragmentProvider;
import lazypackage.PackageFragment;
import lazypackage.PackageScope;
import logging.Clock2;
import lookup.LookupOrigin;
import names.QualifiedName;
import names.SimpleName;
import app.tracking2.PageTrackerBuilderContext;
import app.tracking2.TrackerDependencies;
import app.plugin.PluginContext;
import app.plugin.PluginsFactory;
import app.plugin.TagEventListener;
import app.tag.TagPlugin;
import reflectjava.ReflectedJavaClass;
import resolvercache.ResolverCache;
import scopes.ClassifierScope;
import selection.TokenOptions;
import sqlite.DbUtil;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import app.coroutine.EventCache;
import app.dao.IdConfig;
import app.logging.LoggerKt;
import app.tag2.TagIdGenerator;
import app.tag2.TagIdSource;
import app.tag2.TagPreferencesStore;
import app.tracking.EventSource;
import app.tracking.ResolvedPageSource;
import app.tracking.SessionIdProvider;
import com.squareup.moshi.Moshi;
import java.io.File;
import tracker.StreamTrackerBuilderContext;
import streamtracker.StreamTrackerFactory;
import app.tag3.DeviceContextFactory;
import app.tag3.InferredContextProvider;
import app.tag3.TagTracker;
import text.StringChecks;

import nl.telmelia.player.library.data.analytics.module.AnalyticsModule;
import nl.telmelia.tag.sdk.NpoTagException;
import nl.telmelia.tag.sdk.internal.domain.model.TagContext;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class EventFlow implements CancelListener, android.support.v4.media.session.MediaControllerImpl {
    /**
     * Main collaborator, chosen by the constructor: remote media session, tracker dependencies,
     * builder context, database, package-fragment provider, holder or cancellable.
     */
    public final Object session;
    /**
     * Second collaborator, such as transport controls, logger, factory, Handler or resolver cache;
     * it is not final because getTransportControls fills it lazily when it starts out null.
     */
    public Object cachedControls;

    /**
     * Stores the first argument in session and the second in cachedControls.
     */
    public EventFlow(Object obj, Object obj2) {
        this.session = obj;
        cachedControls = obj2;
    }

    @Override
    public final void registerCallback(androidx.mediarouter.app.MediaControllerCallback callback, Handler handler) {
        if (callback == null) {
            throw new IllegalArgumentException("callback may not be null.");
        }
        // The callback is first linked to the session binder's death, so it hears if the remote
        // process dies, and only then is its listener registered.
        try {
            ((android.support.v4.media.session.RemoteMediaSession) session).asBinder().linkToDeath(callback, 0);
            ((android.support.v4.media.session.RemoteMediaSession) session).registerCallbackListener(callback.controllerCallback);
            // Message 13 is posted only after both steps succeed; a RemoteException instead logs
            // and posts message 8.
            callback.postToHandler(13, null, null);
        } catch (RemoteException e) {
            Log.e("MediaControllerCompat", "Dead object in registerCallback.", e);
            callback.postToHandler(8, null, null);
        }
    }

    @Override
    public final void unregisterCallback(androidx.mediarouter.app.MediaControllerCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback may not be null.");
        }
        // Undoes registerCallback in reverse order; a dead session is only logged, so the caller
        // gets no failure signal.
        try {
            ((android.support.v4.media.session.RemoteMediaSession) session).unregisterCallbackListener(callback.controllerCallback);
            ((android.support.v4.media.session.RemoteMediaSession) session).asBinder().unlinkToDeath(callback, 0);
        } catch (RemoteException e) {
            Log.e("MediaControllerCompat", "Dead object in unregisterCallback.", e);
        }
    }

    @Override
    public final android.support.v4.media.session.TransportControls getTransportControls() {
        // Built on the first call and reused afterwards; an instance whose second constructor
        // argument was some other non-null type fails the cast below.
        if (cachedControls == null) {
            cachedControls = new android.support.v4.media.session.RemoteTransportControls((android.support.v4.media.session.RemoteMediaSession) session);
        }
        return (android.support.v4.media.session.TransportControls) cachedControls;
    }

    @Override
    public final PlaybackStateCompat getPlaybackState() {
        // This and the next two remote getters return null when the session has died, so callers
        // must read null as unavailable.
        try {
            return ((android.support.v4.media.session.RemoteMediaSession) session).getPlaybackState();
        } catch (RemoteException e) {
            Log.e("MediaControllerCompat", "Dead object in getPlaybackState.", e);
            return null;
        }
    }

    @Override
    public final MediaMetadataCompat getMetadata() {
        try {
            return ((android.support.v4.media.session.RemoteMediaSession) session).getMetadata();
        } catch (RemoteException e) {
            Log.e("MediaControllerCompat", "Dead object in getMetadata.", e);
            return null;
        }
    }

    @Override
    public final PendingIntent getSessionActivity() {
        try {
            return ((android.support.v4.media.session.RemoteMediaSession) session).getLaunchPendingIntent();
        } catch (RemoteException e) {
            Log.e("MediaControllerCompat", "Dead object in getSessionActivity.", e);
            return null;
        }
    }

    /**
     * Turns each string into JSON-quoted, escaped bytes for TokenOptions.of. The returned instance
     * keeps a copy of the plain strings alongside.
     */
    public static EventFlow toJsonStrings(String... strArr) {
        try {
            if (false) {
                throw (IOException) null;
            }
            // One buffer serves every string; readByteString drains it each round, so every entry
            // starts from an empty buffer.
            ByteSequence[] byteStrings = new ByteSequence[strArr.length];
            Utf8Buffer buffer = new Utf8Buffer();
            for (int i = 0; i < strArr.length; i++) {
                String value = strArr[i];
                String[] replacements = JsonEscapes.REPLACEMENT_CHARS;
                // Writes the string as a quoted, escaped JSON string
                buffer.writeByte(34);
                int length = value.length();
                int last = 0;
                // last marks the first character not yet copied, so unescaped runs are written in
                // bulk. For x, U+2028, y: at index 1 the range [0,1) is written, then the escape,
                // last becomes 2, and after the loop [2,3) follows.
                for (int index = 0; index < length; index++) {
                    char ch = value.charAt(index);
                    String replacement;
                    // An ASCII character is escaped only when the replacement table has an entry
                    // for it. From U+0080 up, characters pass through unchanged except U+2028 and
                    // U+2029, which JavaScript treats as line terminators.
                    if (ch < '\u0080') {
                        replacement = replacements[ch];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (ch == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (ch != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    if (last < index) {
                        buffer.writeUtf8Range(last, index, value);
                    }
                    buffer.writeUtf8(replacement);
                    last = index + 1;
                }
                if (last < length) {
                    buffer.writeUtf8Range(last, length, value);
                }
                buffer.writeByte(34);
                // Drops the leading quote before reading the bytes back
                buffer.readByte();
                // The stored bytes still end with the closing quote: input ab yields the bytes a,
                // b and a quote.
                byteStrings[i] = buffer.readByteString();
            }
            // The clone keeps later changes to the caller's array from reaching the stored
            // strings.
            return new EventFlow((String[]) strArr.clone(), TokenOptions.of(byteStrings));
        } catch (IOException e) {
            // An IOException here is reported as AssertionError instead of being declared.
            throw new AssertionError(e);
        }
    }

    /**
     * Needs the (TrackerDependencies, Clock2) constructor. A blank page name is only logged, not
     * rejected, and the context keeps every field except the name null.
     */
    public final ConsentLevel createPage(String pageName) {
        if (StringChecks.isBlank(pageName)) {
            ((Clock2) cachedControls).log("PageName should not be empty", null);
        }
        PageTrackerBuilderContext builderContext = new PageTrackerBuilderContext(pageName, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        return new ConsentLevel(builderContext, (TrackerDependencies) session, (Clock2) cachedControls);
    }

    /**
     * Needs the (BuilderContext, NpoTagFactory) constructor. Storage, id, session, consent and
     * network objects are created before brand, brandId, platform and platformVersion are checked.
     * An invalid context has therefore already created the preferences DataStore when
     * NpoTagException is thrown.
     */
    public final TagTracker buildTag() {
        try {
            NpoTagFactory factory = (NpoTagFactory) cachedControls;
            BuilderContext builderContext = (BuilderContext) session;
            factory.getClass();
            // SupervisorJob keeps one failing child coroutine from cancelling the scope handed to
            // the DataStore.
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
            Context context = builderContext.applicationContext;
            DataStore preferences = PreferenceDataStoreFactory.INSTANCE.create(null, kotlin.collections.CollectionsKt.emptyList(), scope, () -> new File(context.getFilesDir(), "datastore/npo_tag.preferences_pb"));
            IdConfig holder = new IdConfig();
            // This one dispatcher object is shared by the id generator, consent store, managers,
            // repository and plugin context.
            app.time.Clock2 dispatchers = new app.time.Clock2();
            TagIdGenerator eventStore = new TagIdGenerator(holder, dispatchers);
            TagPreferencesStore preferencesRepository = new TagPreferencesStore(preferences, new Moshi.Builder().build());
            Clock2 logger = new Clock2(builderContext.isDebug);
            ResolvedPageSource sessionManager = new ResolvedPageSource(preferencesRepository, eventStore, dispatchers, logger);
            EventSource eventDispatcher = new EventSource(preferencesRepository, eventStore, sessionManager, logger);
            TagIdSource consentStore = new TagIdSource(dispatchers);
            SessionIdProvider consentManager = new SessionIdProvider(preferencesRepository, consentStore, dispatchers, logger);
            // A system property, when set, replaces the default collector base URL.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("nl.renrivik.tag.collectorUrl", "https://measurement-endpoint.example"))
                    .addConverterFactory(MoshiConverterFactory.create()).build();
            VendorApi api = (VendorApi) retrofit.create(VendorApi.class);
            EventCache repository = new EventCache(api, dispatchers, consentManager, preferencesRepository, logger);
            String brand = builderContext.brand;
            if (brand == null || StringChecks.isBlank(brand)) {
                throw new NpoTagException("Brand should not be null or empty");
            }
            Integer brandId = builderContext.brandId;
            if (brandId == null) {
                throw new NpoTagException("BrandId can't be null in BuilderContext");
            }
            String platform = builderContext.platform;
            if (platform == null || StringChecks.isBlank(platform)) {
                throw new NpoTagException("Platform should not be null or empty");
            }
            String platformVersion = builderContext.platformVersion;
            if (platformVersion == null || StringChecks.isBlank(platformVersion)) {
                throw new NpoTagException("PlatformVersion should not be null or empty");
            }
            // Built only once all four checks pass; the brandId null check above keeps the
            // unboxing here from throwing.
            TagContext tagContext = new TagContext(builderContext.brand, brandId.intValue(), builderContext.platform,
                    builderContext.platformVersion, builderContext.environment, builderContext.isDebug, null, null, "anonymous",
                    null);
            PluginContext pluginContext = new PluginContext(context, tagContext.getBrandId(), logger, dispatchers);
            PluginsFactory pluginProvider = builderContext.pluginsFactory;
            // A null factory leaves set null. Kind 14 gets its plugins from AnalyticsModule, and
            // every other kind gets the default analytics plugin plus TagPlugin.
            Set set;
            if (pluginProvider != null) {
                // The provider's variant decides which plugins are installed
                switch (((com.google.firebase.TagPluginsFactory) pluginProvider).kind) {
                    case 14:
                        set = AnalyticsModule.a(pluginContext);
                        break;
                    default:
                        {
                            PluginDefaults pluginDefaults = PluginDefaults.INSTANCE;
                            set = SetsKt.setOf(new TagEventListener[]{new TagAnalyticsPlugin(pluginContext), new TagPlugin(pluginContext)});
                            break;
                        }
                }
            } else {
                set = null;
            }
            // A missing or empty plugin set is only logged, and the tracker is still built.
            if (set == null || set.isEmpty()) {
                logger.log("At least one TagPlugin is required to build NpoTag", null);
            }
            InferredContextProvider contextProvider = new InferredContextProvider(eventStore, dispatchers, eventDispatcher, sessionManager, consentManager);
            DeviceContextFactory deviceContext = new DeviceContextFactory(context);
            TagTracker tracker = new TagTracker(tagContext, contextProvider, deviceContext, eventDispatcher, eventStore,
                    repository, set == null ? kotlin.collections.SetsKt.emptySet() : set, new DispatcherProvider2(), logger);
            LoggerKt.logDebug(logger, "NpoTag instance have been created with parameters: " + builderContext);
            return tracker;
        } catch (Throwable e) {
            // Every Throwable, checked or not, is rethrown unchanged through rethrow$ rather than
            // wrapped.
            throw rethrow$(e);
        }
    }

    /**
     * Returns a new builder holding a copied context and the same factory; this instance is left
     * unchanged.
     */
    public final EventFlow withDebug(boolean enabled) {
        return new EventFlow(BuilderContext.copy((BuilderContext) session, null, null, null, null, null, enabled, null, 191), (NpoTagFactory) cachedControls);
    }

    /**
     * Same copying pattern as withDebug, setting the environment in the copy.
     */
    public final EventFlow withEnvironment(Environment environment) {
        return new EventFlow(BuilderContext.copy((BuilderContext) session, null, null, null, null, environment, false, null, 223), (NpoTagFactory) cachedControls);
    }

    /**
     * Erasure makes the cast a no-op, so a checked Throwable escapes undeclared. The method always
     * throws; its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable obj) throws T {
        throw (T) obj;
    }

    /**
     * Needs the Database2 constructor. Returns the work_spec_id of every dependency row whose
     * prerequisite is id, in cursor order, keeping duplicates and null column values. A null id
     * binds NULL, which never matches with = in SQL, so the list is empty.
     */
    public final ArrayList getDependentWorkSpecIds(String id) {
        SqlQuery acquire = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        ((Database2) session).assertNotSuspendingTransaction();
        Cursor query = DbUtil.query((Database2) session, acquire, false);
        try {
            // getCount sizes the list up front; the finally block closes the cursor and releases
            // the query even when reading throws.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * True when no prerequisite of this work spec has a workspec row in a state other than 2. With
     * prerequisites A in state 2 and B in state 0, COUNT is 1, the expression 0, the result false;
     * with no dependency rows the result is true. Prerequisite ids lacking a workspec row are not
     * counted.
     */
    public final boolean isReady(String workSpecId) {
        SqlQuery acquire = SqlQuery.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (workSpecId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, workSpecId);
        }
        ((Database2) session).assertNotSuspendingTransaction();
        Cursor query = DbUtil.query((Database2) session, acquire, false);
        try {
            // An empty cursor also gives false.
            if (query.moveToFirst() && query.getInt(0) != 0) {
                return true;
            }
            return false;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Needs a TaggedHolder in session and a Handler in cachedControls, as EventFlow(Object,
     * Object) can store. Status 0 posts the typeface to the holder on the handler's thread; any
     * other status posts a FailureTask carrying that status.
     */
    public final void postResult(TypefaceResult result) {
        int state = result.status;
        if (state == 0) {
            TaggedHolder factory = (TaggedHolder) session;
            ((Handler) cachedControls).post(new TypefaceCallbackTask(this, 0, factory, result.typeface));
        } else {
            TaggedHolder factory = (TaggedHolder) session;
            ((Handler) cachedControls).post(new FailureTask(this, factory, state));
        }
    }

    /**
     * Needs the NorroTroPackageFragmentProvider constructor. A nested class is found by resolving
     * its declaring class recursively, one level per nesting depth, then looking up its simple
     * name in that class's inner-classes scope.
     */
    public final ClassModel resolveClassDescriptor(JavaClassModel javaClass) {
        ReflectedJavaClass reflectedClass = (ReflectedJavaClass) javaClass;
        QualifiedName fqName = reflectedClass.getFqName();
        ClassOriginKind originKind = ClassOriginKind.SOURCE;
        ClassModel result = null;
        if (originKind == null) {
            ((EmptyResolverCache) (ResolverCache) cachedControls).getClass();
            return null;
        }
        Class jClass = reflectedClass.klass;
        Class outerClass = jClass.getDeclaringClass();
        ReflectedJavaClass outer = outerClass != null ? new ReflectedJavaClass(outerClass) : null;
        if (outer != null) {
            ClassModel resolvedOuter = resolveClassDescriptor(outer);
            // If an enclosing class can't be resolved, the nested one is null too; a found
            // classifier that is not a ClassModel also gives null.
            if (resolvedOuter == null) {
                return null;
            }
            ClassifierScope innerScope = resolvedOuter.getInnerClassesScope();
            ClassModel innerClass = null;
            ClassifierModel descriptor = innerScope != null ? innerScope.getContributedClassifier(SimpleName.identifier(jClass.getSimpleName()), LookupOrigin.FROM_JAVA_LOADER) : null;

            if (descriptor instanceof ClassModel) {
                innerClass = (ClassModel) descriptor;
            }
            return innerClass;
        }
        // Get the package-level fragment and find the class
        NorroTroPackageFragmentProvider provider = (NorroTroPackageFragmentProvider) session;
        QualifiedName parent = fqName.parent();
        // Only the first fragment of the parent package is searched; without one the result stays
        // null.
        PackageFragment fragment = (PackageFragment) CollectionFunctions.firstOrNull(provider.getPackageFragments(parent.fqName));
        if (fragment != null) {
            PackageScope packageScope = fragment.scope.javaScope;
            packageScope.getClass();
            result = packageScope.findClassifierByJavaClass(SimpleName.identifier(jClass.getSimpleName()), javaClass);
        }
        return result;
    }

    /**
     * The int is ignored, and the order is swapped against EventFlow(Object, Object): the first
     * argument goes to cachedControls.
     */
    public EventFlow(Object obj, Object obj2, int i) {
        this.cachedControls = obj;
        session = obj2;
    }

    /**
     * Pairs the provider with ResolverCache.EMPTY for resolveClassDescriptor.
     */
    public EventFlow(NorroTroPackageFragmentProvider provider) {
        EmptyResolverCache resolverCache = ResolverCache.EMPTY;
        this.session = provider;
        cachedControls = resolverCache;
    }

    public EventFlow(TrackerDependencies dependencies, Clock2 logger) {
        this.session = dependencies;
        cachedControls = logger;
    }

    public EventFlow(StreamTrackerBuilderContext builderContext, StreamTrackerFactory factory) {
        this.session = builderContext;
        cachedControls = factory;
    }

    public EventFlow(BuilderContext builderContext, NpoTagFactory npoTagFactory) {
        this.session = builderContext;
        cachedControls = npoTagFactory;
    }

    public EventFlow(Database2 database) {
        this.session = database;
        // The second field becomes a DependencyInsertAdapter bound to this instance and the same
        // database.
        cachedControls = new DependencyInsertAdapter(this, database, 0);
    }

    /**
     * Forwards cancellation to the Cancellable held in session.
     */
    @Override
    public final void onCancel() {
        ((androidx.transition.Cancellable) session).cancel();
    }
}
