/*
 * Suspend block for a preferences edit that stores one millisecond value under damIdSubmitTimeKey.
 * It needs no store or adapter because the number is written as is, and each invoke runs a copy
 * bound to the given preferences.
 */
package app.tag2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

public final class SaveSubmitTimeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long submitTime;

    public Object preferences;


    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 becomes the copy's preferences, and Unit is passed as the result so that the failure
        // check passes.
        return ((SaveSubmitTimeLambda) this.create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure.
        ResultKt.throwOnFailure($result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        long time = this.submitTime;
        // The key is typed Long, so the primitive is boxed before it is set.
        Long boxedTime = new Long(time);
        preferences.set(TagPreferencesStore.damIdSubmitTimeKey, boxedTime);
        return Unit.INSTANCE;
    }

    public SaveSubmitTimeLambda(long submitTime, Continuation continuation) {
        super( 2, continuation);
        this.submitTime = submitTime;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy keeps submitTime and gets the new preferences and completion.
        SaveSubmitTimeLambda lambda = new SaveSubmitTimeLambda(this.submitTime, completion);
        lambda.preferences = value;
        return lambda;
    }
}
