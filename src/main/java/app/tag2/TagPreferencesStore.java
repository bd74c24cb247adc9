/*
 * Stores tag identifiers in a Preferences DataStore as JSON text under fixed string keys, with one
 * long key for a submit time. The Moshi adapters for SessionId, PartyId and DamId are built once
 * in the constructor and read by the save lambdas. saveSessionId hands DataStore's edit a
 * SaveSessionIdLambda, which writes the JSON inside one atomic edit.
 */
package app.tag2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Unit;
import androidx.datastore.core.DataStore;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;
import app.tracking.TagStorage;
import kotlin.ResultKt;
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId;
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId;
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId;

// store tag data in preferences
public final class TagPreferencesStore implements TagStorage {

    public final DataStore<Preferences> dataStore;
    public final JsonAdapter sessionIdAdapter;
    public final JsonAdapter partyIdAdapter;
    public final JsonAdapter damIdAdapter;

    /**
     * These key names are kept on disk, so renaming one makes values stored under the old name
     * unreachable.
     */
    public static final Preferences.Key<String> partyIdKey = PreferencesKeys.stringKey(
            "nl.telmelia.tag.sdk.internal.data.partyId");
    public static final Preferences.Key<String> sessionIdKey = PreferencesKeys.stringKey(
            "nl.telmelia.tag.sdk.internal.data.sessionId");
    public static final Preferences.Key<String> damIdKey = PreferencesKeys.stringKey(
            "nl.telmelia.tag.sdk.internal.data.damId");
    public static final Preferences.Key<Long> damIdSubmitTimeKey = PreferencesKeys.longKey(
            "nl.telmelia.tag.sdk.internal.data.damIdSubmitTime");


    public TagPreferencesStore(DataStore<Preferences> dataStore, Moshi audioTrackSurrogate) {
        this.dataStore = dataStore;
        this.sessionIdAdapter = audioTrackSurrogate.adapter(SessionId.class);
        this.partyIdAdapter = audioTrackSurrogate.adapter(PartyId.class);
        this.damIdAdapter = audioTrackSurrogate.adapter(DamId.class);
    }

    public final Object saveSessionId(SessionId id, ContinuationImpl continuation) {
        // The lambda passed here has no continuation; edit calls it through invoke, which creates
        // a copy bound to the mutable preferences.
        Object result = PreferencesKt.edit(this.dataStore, new SaveSessionIdLambda(this, id, null), continuation);
        // Passes on the suspension marker, and any other completion value becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

}
