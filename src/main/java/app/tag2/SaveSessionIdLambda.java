package app.tag2;

import app.continuations.SuspendLambda;
import app.core.Unit;
import app.coroutines.Continuation;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.json.Listener;
import app.preferences.MutablePreferences;
import app.utils.Intrinsics;
import app.utils.ResultUtils;
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId;

/**
 * Edit block that stores the SessionId as JSON under sessionIdKey.
 */
public final class SaveSessionIdLambda extends SuspendLambda  implements Function2 {
    public final SessionId sessionId;
    public Object preferences;

    public final TagPreferencesStore owner;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance bound to the given preferences and runs it at once.
        return ((SaveSessionIdLambda) this.create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is thrown here, before anything is written.
        ResultUtils.throwOnFailure($result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        Listener adapter = owner.sessionIdAdapter;
        String json =  adapter.toJson(this.sessionId);
        // A null JSON string throws, so a null value is never stored.
        Intrinsics.checkNotNullExpressionValue(json, "sessionIdAdapter.toJson(id)");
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
        // The owner is passed on so the copy serializes with the same adapter.
        SaveSessionIdLambda lambda = new SaveSessionIdLambda(this.owner, this.sessionId, completion);
        lambda.preferences = value;
        return lambda;
    }
}
