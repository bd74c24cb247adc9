// Stand-in for androidx.databinding.ObservableField (the data-binding runtime is not served): one
// value, read from i, that tells its callbacks when f sets a different value.
package androidx.databinding;

/**
 * Unlike the library's, it takes no dependent observables and isn't Serializable.
 */
public class ObservableField<T> extends BaseObservable {
    public T i;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.i = value;
    }


    public void f(T value) {
        if (value != i) {
            i = value;
            notifyChange();
        }
    }

    /** The value, by its public name. */
    public T get() {
        return i;
    }

    /** Sets the value and tells the callbacks when it changed, by its public name. */
    public void set(T value) {
        f(value);
    }
}
