/*
 * Abstract reference to a mutable property with no parameters, bound to the receiver given at
 * construction. computeReflected asks the reflection factory for the property, and the getter,
 * setter and delegate are all read from that reflected object. Invoking the reference returns
 * get().
 */
package kotlin.jvm.internal;

public abstract class m_2 extends p_2 implements kotlin.reflect.KMutableProperty0 {
    public m_2(Object receiver, Class owner, String name, String signature) {
        super(receiver, owner, name, signature, 0);
    }

    @Override
    public kotlin.reflect.KCallable computeReflected() {
        return a0_2.a.d(this);
    }

    @Override
    public kotlin.reflect.KProperty0.Getter getGetter() {
        return ((kotlin.reflect.KMutableProperty0) getReflected()).getGetter();
    }

    @Override
    public kotlin.reflect.KMutableProperty0.Setter getSetter() {
        return ((kotlin.reflect.KMutableProperty0) getReflected()).getSetter();
    }

    @Override
    public Object invoke() {
        return get();
    }

    @Override
    public Object getDelegate() {
        return ((kotlin.reflect.KMutableProperty0) getReflected()).getDelegate();
    }
}
