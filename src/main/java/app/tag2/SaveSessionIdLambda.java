/*
 * Suspend block for a preferences edit that writes one SessionId, as JSON from the owner's Moshi
 * adapter, under sessionIdKey. TagPreferencesStore.saveSessionId builds it with no continuation,
 * and each invoke creates a copy bound to the given preferences and runs it without suspending.
 */
package app.tag2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.squareup.moshi.JsonAdapter;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId;

public final class SaveSessionIdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionId sessionId;
    public Object preferences;

    public final TagPreferencesStore owner;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 becomes the copy's preferences, and Unit is passed as the result so that the failure
        // check passes.
        return ((SaveSessionIdLambda) this.create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure.
        ResultKt.throwOnFailure($result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        JsonAdapter adapter = owner.sessionIdAdapter;
        String json =  adapter.toJson(this.sessionId);
        Intrinsics.checkNotNullExpressionValue(json, "sessionIdAdapter.toJson(id)");
        // Overwrites any SessionId JSON already stored under this key.
        preferences.set(TagPreferencesStore.sessionIdKey, json);
        return Unit.INSTANCE;
    }

    public SaveSessionIdLambda(TagPreferencesStore owner, SessionId sessionId, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.sessionId = sessionId;
    }

    @Override
    public final Continuation create(Object value,  Continuation completion) {
        // The copy shares owner and sessionId; only the preferences and the completion are new.
        SaveSessionIdLambda lambda = new SaveSessionIdLambda(this.owner, this.sessionId, completion);
        lambda.preferences = value;
        return lambda;
    }
}
