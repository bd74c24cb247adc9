package kotlin.jvm.internal;

public abstract class m_2 extends p_2 implements r5.j_2 {
    public m_2(Object receiver, Class owner, String name, String signature) {
        super(receiver, owner, name, signature, 0);
    }

    @Override
    public r5.c_2 computeReflected() {
        return a0_2.a.d(this);
    }

    @Override
    public r5.r_2 getGetter() {
        return ((r5.j_2) getReflected()).getGetter();
    }

    @Override
    public r5.i_2 getSetter() {
        return ((r5.j_2) getReflected()).getSetter();
    }

    @Override
    public Object invoke() {
        // A call with no arguments reads the property value.
        return get();
    }

    @Override
    public Object getDelegate() {
        return ((r5.j_2) getReflected()).getDelegate();
    }
}
