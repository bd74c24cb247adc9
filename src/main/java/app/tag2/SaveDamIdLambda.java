/*
 * Suspend block for a preferences edit that writes one DamId, turned into JSON by the owner's
 * Moshi adapter, under damIdKey. Each invoke builds a fresh copy bound to the given preferences
 * and runs it to the end without suspending.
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
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId;

public final class SaveDamIdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DamId damId;

    public final TagPreferencesStore owner;

    public Object preferences;


    @Override
    public final Object invoke(Object p1, Object p2) {
        // create binds p1 to the new instance, and invokeSuspend receives Unit so that the failure
        // check passes.
        return ((SaveDamIdLambda) this.create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure.
        ResultKt.throwOnFailure($result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        JsonAdapter adapter = this.owner.damIdAdapter;
        String json = adapter.toJson(this.damId);
        Intrinsics.checkNotNullExpressionValue(json, "damIdAdapter.toJson(id)");
        // Overwrites any earlier DamId JSON stored under the same key.
        preferences.set(TagPreferencesStore.damIdKey, json);
        return Unit.INSTANCE;
    }

    public SaveDamIdLambda(TagPreferencesStore owner, DamId damId, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.damId = damId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy shares owner and damId; only the preferences and the completion differ.
        SaveDamIdLambda lambda = new SaveDamIdLambda(this.owner, this.damId, completion);
        lambda.preferences = value;
        return lambda;
    }
}
