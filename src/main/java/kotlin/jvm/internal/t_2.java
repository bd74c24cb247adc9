/*
 * Reference to a read-only property that takes one receiver. The no-argument constructor ties it
 * to the dataStore property owned by SdkConstants, whose getter takes a Context and returns a
 * DataStore, with flag 1. Reads call the reflected getter with the receiver as the only argument.
 */
package kotlin.jvm.internal;

import app.coroutine.SdkConstants;

public final class t_2 extends PropertyReference implements kotlin.reflect.KProperty1 {
    public t_2() {
        // Flag 1 is the value the second constructor passes for an owner that is not a KClass.
        super(CallableReference.NO_RECEIVER, SdkConstants.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
    }

    @Override
    public final Object invoke(Object receiver) {
        return get(receiver);
    }

    @Override
    public final kotlin.reflect.KProperty1.Getter getGetter() {
        return ((kotlin.reflect.KProperty1) getReflected()).getGetter();
    }

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        // Resolved through a0_2.d, which under the plain b0_2 factory returns this reference
        // unchanged.
        return a0_2.d(this);
    }

    @Override
    public final Object get(Object receiver) {
        kotlin.reflect.KProperty1.Getter getter = getGetter();
        Object[] args = {receiver};
        return ((kotlin.reflect.KCallable) getter).call(args);
    }

    @Override
    public final Object getDelegate(Object receiver) {
        return ((kotlin.reflect.KProperty1) getReflected()).getDelegate(receiver);
    }

    public t_2(kotlin.reflect.KDeclarationContainer owner, String name, String signature) {
        // The owner must implement d_2 so that its Java class can be read. A KClass owner gives
        // flag 0, and any other owner, such as a q_2, gives 1.
        super(CallableReference.NO_RECEIVER, ((d_2) owner).a(), name, signature, !(owner instanceof kotlin.reflect.KClass) ? 1 : 0);
    }
}
