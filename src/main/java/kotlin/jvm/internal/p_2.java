package kotlin.jvm.internal;

public abstract class p_2 extends v_2 implements r5.m_2 {
    public p_2(Object receiver, Class owner, String name, String signature, int flags) {
        // Forwards every argument, including flags, to v_2 unchanged.
        super(receiver, owner, name, signature, flags);
    }
}
