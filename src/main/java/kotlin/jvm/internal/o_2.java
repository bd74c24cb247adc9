/*
 * Reference to a mutable property that takes one receiver. computeReflected obtains the property
 * through a0_2. get calls the reflected getter with the receiver, and set calls the reflected
 * setter with the receiver and the value. Invoking the reference is the same as reading the
 * property.
 */
package kotlin.jvm.internal;

public final class o_2 extends p_2 implements kotlin.reflect.KMutableProperty1 {
    public o_2(Class owner, String name, String signature) {
        // NO_RECEIVER leaves the reference unbound, which is why every get, set and invoke call
        // takes the receiver explicitly.
        super(CallableReference.NO_RECEIVER, owner, name, signature, 0);
    }

    @Override
    public final Object invoke(Object receiver) {
        return get(receiver);
    }

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        return a0_2.b(this);
    }

    @Override
    public final kotlin.reflect.KProperty1.Getter getGetter() {
        return ((kotlin.reflect.KMutableProperty1) getReflected()).getGetter();
    }

    @Override
    public final kotlin.reflect.KMutableProperty1.Setter getSetter() {
        return ((kotlin.reflect.KMutableProperty1) getReflected()).getSetter();
    }

    @Override
    public final Object get(Object receiver) {
        kotlin.reflect.KProperty1.Getter getter = getGetter();
        Object[] args = {receiver};
        return ((kotlin.reflect.KCallable) getter).call(args);
    }

    @Override
    public final void set(Object receiver, Object value) {
        kotlin.reflect.KMutableProperty1.Setter setter = getSetter();
        // The setter is given the receiver first and the value second.
        Object[] args = {receiver, value};
        ((kotlin.reflect.KCallable) setter).call(args);
    }

    @Override
    public final Object getDelegate(Object receiver) {
        return ((kotlin.reflect.KMutableProperty1) getReflected()).getDelegate(receiver);
    }

    public o_2(kotlin.reflect.KClass classifier, String name, String signature) {
        // The owner's Java class is read through d_2.a(), so classifier must also implement d_2 or
        // the cast throws. Because classifier is declared as a KClass, the last argument is 0 for
        // any non-null classifier.
        super(CallableReference.NO_RECEIVER, ((d_2) classifier).a(), name, signature, !(classifier instanceof kotlin.reflect.KClass) ? 1 : 0);
    }
}
