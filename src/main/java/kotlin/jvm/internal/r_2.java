/*
 * Abstract read-only property reference with no parameters. computeReflected gets the property
 * from the reflection factory, the getter and delegate are read from it, and invoking the
 * reference returns get().
 */
package kotlin.jvm.internal;

public abstract class r_2 extends PropertyReference implements kotlin.reflect.KProperty0 {
    public r_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public kotlin.reflect.KCallable computeReflected() {
        return a0_2.a.f(this);
    }

    @Override
    public kotlin.reflect.KProperty0.Getter getGetter() {
        return ((kotlin.reflect.KProperty0) getReflected()).getGetter();
    }

    @Override
    public Object invoke() {
        return get();
    }

    @Override
    public Object getDelegate() {
        return ((kotlin.reflect.KProperty0) getReflected()).getDelegate();
    }
}
