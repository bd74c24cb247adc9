/*
 * Reference to a read-only property that takes two receivers. It is tied to the dataStore name and
 * signature on the class given to the constructor, with flag 0. Calls go through the reflected
 * property's getter with both arguments, and get simply forwards to invoke.
 */
package kotlin.jvm.internal;

public final class u_2 extends PropertyReference implements kotlin.reflect.KProperty2 {
    public u_2(Class jClass) {
        super(CallableReference.NO_RECEIVER, jClass, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }

    @Override
    public final kotlin.reflect.KProperty2.Getter getGetter() {
        return ((kotlin.reflect.KProperty2) getReflected()).getGetter();
    }

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        // Uses the factory's h, which under the plain b0_2 factory returns this reference
        // unchanged.
        return a0_2.a.h(this);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        kotlin.reflect.KProperty2.Getter getter = getGetter();
        // The getter receives first and second in that order, as two call arguments.
        Object[] args = {first, second};
        return ((kotlin.reflect.KCallable) getter).call(args);
    }

    @Override
    public final Object get(Object first, Object second) {
        return invoke(first, second);
    }

    @Override
    public final Object getDelegate(Object first, Object second) {
        return ((kotlin.reflect.KProperty2) getReflected()).getDelegate(first, second);
    }
}
