// Stand-in for androidx.databinding.Observable (the data-binding runtime is not served): an object
// that tells registered callbacks when one of its properties changes.
package androidx.databinding;

public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    /** Told the changed property's id; 0 (BR._all) stands for every property. */
    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
