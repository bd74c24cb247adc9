/*
 * Observable holder of a title that starts as an empty string. Equality and the hash delegate to
 * the ObservableField object itself, not to the string it holds.
 */
package app.main;

import androidx.databinding.ObservableField;

public final class MainViewData extends androidx.databinding.BaseObservable {
    public final ObservableField title = new ObservableField("");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainViewData)) {
            return false;
        }
        MainViewData other = (MainViewData) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, other.title);
    }

    public final int hashCode() {
        return this.title.hashCode();
    }

    public final String toString() {
        return "MainViewData(title=" + this.title + ")";
    }
}
