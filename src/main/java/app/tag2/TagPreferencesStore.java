package app.tag2;

import app.continuations.ContinuationImpl;
import app.core.Unit;
import app.datastore.DataStore;
import app.intrinsics.CoroutineSingletons;
import app.json.AudioTrackSurrogate;
import app.json.Listener;
import app.preferences.PreferencesKey;
import app.tracking.TagStorage;
import app.utils.ResultUtils;
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId;
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId;
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId;

// store tag data in preferences
public final class TagPreferencesStore implements TagStorage {

    public final DataStore dataStore;
    public final Listener sessionIdAdapter;
    public final Listener partyIdAdapter;
    public final Listener damIdAdapter;

    /**
     * These key names identify data already on disk; renaming one loses the value saved under the
     * old name.
     */
    public static final PreferencesKey partyIdKey = new PreferencesKey(
            "nl.telmelia.tag.sdk.internal.data.partyId");
    public static final PreferencesKey sessionIdKey = new PreferencesKey(
            "nl.telmelia.tag.sdk.internal.data.sessionId");
    public static final PreferencesKey damIdKey = new PreferencesKey(
            "nl.telmelia.tag.sdk.internal.data.damId");
    public static final PreferencesKey damIdSubmitTimeKey = new PreferencesKey(
            "nl.telmelia.tag.sdk.internal.data.damIdSubmitTime");


    public TagPreferencesStore(DataStore dataStore, AudioTrackSurrogate audioTrackSurrogate) {
        this.dataStore = dataStore;
        // Adapters are created once here and reused by every save lambda.
        this.sessionIdAdapter = audioTrackSurrogate.adapter(SessionId.class);
        this.partyIdAdapter = audioTrackSurrogate.adapter(PartyId.class);
        this.damIdAdapter = audioTrackSurrogate.adapter(DamId.class);
    }

    /**
     * Saves the session id in one dataStore edit; returns the suspension marker while pending and
     * Unit once done.
     */
    public final Object saveSessionId(SessionId id, ContinuationImpl continuation) {
        // The lambda receives a null continuation; the edit call supplies the real one when it
        // runs it.
        Object result = ResultUtils.edit(this.dataStore, new SaveSessionIdLambda(this, id, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

}
