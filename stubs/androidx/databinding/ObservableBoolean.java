// Stand-in for androidx.databinding.ObservableBoolean (the data-binding runtime is not served): a
// boolean read from i that tells its callbacks when f sets a different value.
package androidx.databinding;

/**
 * Unlike the library's, it takes no dependent observables and isn't Parcelable or Serializable.
 */
public class ObservableBoolean extends BaseObservable {
    public boolean i;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.i = value;
    }


    public void f(boolean value) {
        if (value != i) {
            i = value;
            notifyChange();
        }
    }

    /** The value, by its public name. */
    public boolean get() {
        return i;
    }

    /** Sets the value and tells the callbacks when it changed, by its public name. */
    public void set(boolean value) {
        f(value);
    }
}
