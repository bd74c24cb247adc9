/*
 * Resumption state for BaseRepository.executeWithState; its flag and settings fields are not
 * written here. invokeSuspend records the result, sets the sign bit of labelBits as Kotlin marks a
 * resumed call, and re-enters with false, null and itself.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsContinuationB extends ContinuationImpl {
    public boolean flag;
    public int labelBits;
    public final BaseRepository owner;
    public Object result;
    public BaseRepository settings;

    public SettingsContinuationB(BaseRepository baseRepository, Continuation continuation) {
        super(continuation);
        this.owner = baseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.executeWithState(false, null, this);
    }
}
