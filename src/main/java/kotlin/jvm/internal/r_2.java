package kotlin.jvm.internal;

public abstract class r_2 extends v_2 implements r5.s_2 {
    public r_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public r5.c_2 computeReflected() {
        return a0_2.a.f(this);
    }

    @Override
    public r5.r_2 getGetter() {
        return ((r5.s_2) getReflected()).getGetter();
    }

    @Override
    public Object invoke() {
        return get();
    }

    @Override
    public Object getDelegate() {
        return ((r5.s_2) getReflected()).getDelegate();
    }
}
