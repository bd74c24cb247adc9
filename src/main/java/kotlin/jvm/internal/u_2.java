package kotlin.jvm.internal;

public final class u_2 extends v_2 implements r5.w_2 {
    public u_2(Class jClass) {
        // Describes a dataStore getter declared on jClass, with no bound receiver.
        super(c_2.NO_RECEIVER, jClass, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }

    @Override
    public final r5.v_2 getGetter() {
        return ((r5.w_2) getReflected()).getGetter();
    }

    @Override
    public final r5.c_2 computeReflected() {
        return a0_2.a.h(this);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both arguments go to the getter call in order, first then second.
        r5.v_2 getter = getGetter();
        Object[] args = {first, second};
        return ((u5.r_2) getter).call(args);
    }
}
