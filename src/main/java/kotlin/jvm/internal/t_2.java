package kotlin.jvm.internal;

import app.coroutine.SdkConstants;

public final class t_2 extends v_2 implements r5.u_2 {
    public t_2() {
        // The no-argument form describes SdkConstants.dataStore, which the JVM signature shows
        // takes a Context and returns a DataStore.
        super(c_2.NO_RECEIVER, SdkConstants.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
    }

    @Override
    public final Object invoke(Object receiver) {
        return get(receiver);
    }

    @Override
    public final r5.t_2 getGetter() {
        return ((r5.u_2) getReflected()).getGetter();
    }

    @Override
    public final r5.c_2 computeReflected() {
        return a0_2.d(this);
    }

    @Override
    public final Object get(Object receiver) {
        r5.t_2 getter = getGetter();
        Object[] args = {receiver};
        // The receiver, which is a Context for the dataStore form, is passed as the only call
        // argument.
        return ((u5.r_2) getter).call(args);
    }

    public t_2(r5.f_2 owner, String name, String signature) {
        super(c_2.NO_RECEIVER, ((d_2) owner).a(), name, signature, !(owner instanceof r5.d_2) ? 1 : 0);
    }
}
