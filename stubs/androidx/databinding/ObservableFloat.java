// Stand-in for androidx.databinding.ObservableFloat (the data-binding runtime is not served): a
// float read from i that tells its callbacks when f sets a different value.
package androidx.databinding;

/**
 * Unlike the library's, it takes no dependent observables and isn't Parcelable or Serializable.
 */
public class ObservableFloat extends BaseObservable {
    public float i;

    public ObservableFloat() {
    }

    public ObservableFloat(float value) {
        this.i = value;
    }


    public void f(float value) {
        if (value != i) {
            i = value;
            notifyChange();
        }
    }

    /** The value, by its public name. */
    public float get() {
        return i;
    }

    /** Sets the value and tells the callbacks when it changed, by its public name. */
    public void set(float value) {
        f(value);
    }
}
