// Stand-in for androidx.databinding.ObservableInt (the data-binding runtime is not served): an int
// read from i that tells its callbacks when f sets a different value.
package androidx.databinding;

/**
 * Unlike the library's, it takes no dependent observables and isn't Parcelable or Serializable.
 */
public class ObservableInt extends BaseObservable {
    public int i;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.i = value;
    }


    public void f(int value) {
        if (value != i) {
            i = value;
            notifyChange();
        }
    }

    /** The value, by its public name. */
    public int get() {
        return i;
    }

    /** Sets the value and tells the callbacks when it changed, by its public name. */
    public void set(int value) {
        f(value);
    }
}
