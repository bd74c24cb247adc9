package kotlin.jvm.internal;

public final class o_2 extends p_2 implements r5.l_2 {
    public o_2(Class owner, String name, String signature) {
        // There is no bound receiver, so every get and set call passes the receiver itself.
        super(c_2.NO_RECEIVER, owner, name, signature, 0);
    }

    @Override
    public final Object invoke(Object receiver) {
        return get(receiver);
    }

    @Override
    public final r5.c_2 computeReflected() {
        return a0_2.b(this);
    }

    @Override
    public final r5.t_2 getGetter() {
        return ((r5.l_2) getReflected()).getGetter();
    }

    @Override
    public final r5.k_2 getSetter() {
        return ((r5.l_2) getReflected()).getSetter();
    }

    @Override
    public final Object get(Object receiver) {
        r5.t_2 getter = getGetter();
        Object[] args = {receiver};
        // The getter is called with the receiver as its only argument, and the setter with the
        // receiver followed by the new value.
        return ((u5.r_2) getter).call(args);
    }

    @Override
    public final void i(Object receiver, Object value) {
        r5.k_2 setter = getSetter();
        Object[] args = {receiver, value};
        ((u5.r_2) setter).call(args);
    }

    public o_2(r5.d_2 classifier, String name, String signature) {
        super(c_2.NO_RECEIVER, ((d_2) classifier).a(), name, signature, !(classifier instanceof r5.d_2) ? 1 : 0);
    }
}
