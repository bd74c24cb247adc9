/*
 * Defines the controls for offline downloads of one source; the static factories build instances
 * through CoreEntryPoints. Results arrive asynchronously: getOptions delivers the options to the
 * listener, and the caller sets an action on chosen entries before passing the options to process.
 * Storage and license state can be queried directly, and offline events can be observed with on,
 * next and off.
 */
package com.bitmovin.player.api.offline;

import android.content.Context;
import com.bitmovin.player.api.CoreEntryPoints;
import com.bitmovin.player.api.event.OfflineEvent;
import com.bitmovin.player.api.offline.options.OfflineContentOptions;
import com.bitmovin.player.api.source.SourceConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * Downloads a source for offline playback and manages what was downloaded. The options arrive at
 * the listener after {@link #getOptions()}; {@link #process} starts or removes downloads.
 */
public interface OfflineContentManager {
    /** Asks for the options, which arrive at the listener. */
    void getOptions();

    /**
     * Applies the action set on each option entry, either Download or Delete.
     */
    void process(OfflineContentOptions offlineContentOptions);

    void suspend();

    void resume();

    void deleteAll();

    void downloadLicense();

    void renewOfflineLicense();

    void releaseLicense();

    DrmLicenseInformation getRemainingOfflineLicenseDuration();

    /** The config that plays the downloaded content. */
    OfflineSourceConfig getOfflineSourceConfig();

    /** The bytes the downloaded content takes. */
    long getUsedStorage();

    void release();

    <E extends OfflineEvent> void on(KClass<E> eventClass, Function1<? super E, Unit> action);

    <E extends OfflineEvent> void next(KClass<E> eventClass, Function1<? super E, Unit> action);

    <E extends OfflineEvent> void off(KClass<E> eventClass, Function1<? super E, Unit> action);

    <E extends OfflineEvent> void off(Function1<? super E, Unit> action);

    /**
     * A manager for the content of {@code sourceConfig}, stored in the folder {@code location}
     * under {@code id}.
     */
    static OfflineContentManager getOfflineContentManager(
            SourceConfig sourceConfig,
            String location,
            String id,
            OfflineContentManagerListener listener,
            Context context) {
        // This overload is for callers without a resource identifier callback; it passes null for
        // that argument.
        return getOfflineContentManager(sourceConfig, location, id, listener, context, null);
    }

    static OfflineContentManager getOfflineContentManager(
            SourceConfig sourceConfig,
            String location,
            String id,
            OfflineContentManagerListener listener,
            Context context,
            ResourceIdentifierCallback resourceIdentifierCallback) {
        // Construction lives in CoreEntryPoints; this method only forwards all six arguments.
        return CoreEntryPoints.INSTANCE.createOfflineContentManager(
                sourceConfig, location, id, listener, context, resourceIdentifierCallback);
    }
}
