/*
 * Suspend block for a preferences edit that turns one PartyId into JSON with the owner's Moshi
 * adapter and stores it under partyIdKey. invoke makes a copy bound to the given preferences and
 * runs it straight through.
 */
package app.tag2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import com.squareup.moshi.JsonAdapter;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId;

public final class SavePartyIdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PartyId partyId;

    public final TagPreferencesStore owner;

    public Object preferences;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 becomes the copy's preferences, and Unit is passed as the result so that the failure
        // check passes.
        return ((SavePartyIdLambda) this.create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        // Rethrows if the incoming result is a failure.
        ResultKt.throwOnFailure($result);

        MutablePreferences preferences = (MutablePreferences) this.preferences;
        JsonAdapter adapter = this.owner.partyIdAdapter;
        String json = adapter.toJson(this.partyId);
        Intrinsics.checkNotNullExpressionValue(json, "partyIdAdapter.toJson(id)");
        // Replaces any PartyId JSON already stored under this key.
        preferences.set(TagPreferencesStore.partyIdKey, json);
        return Unit.INSTANCE;
    }

    public SavePartyIdLambda(TagPreferencesStore owner,PartyId partyId , Continuation continuation) {
        super( 2, continuation);
        this.owner = owner;
        this.partyId = partyId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy keeps owner and partyId and gets the new preferences and completion.
        SavePartyIdLambda lambda = new SavePartyIdLambda(this.owner, this.partyId, completion);
        lambda.preferences = value;
        return lambda;
    }
}
