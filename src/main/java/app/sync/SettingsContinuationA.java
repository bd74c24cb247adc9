/*
 * Resumption state for BaseRepository.safeApiCall. invokeSuspend keeps the incoming result, sets
 * the sign bit of labelBits to mark a resumed call per the Kotlin convention, and re-enters
 * safeApiCall with null and itself.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsContinuationA extends ContinuationImpl {
    public BaseRepository settings;
    public int labelBits;
    public final BaseRepository owner;
    public Object result;

    public SettingsContinuationA(BaseRepository baseRepository, Continuation continuation) {
        super(continuation);
        this.owner = baseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.safeApiCall(null, this);
    }
}
