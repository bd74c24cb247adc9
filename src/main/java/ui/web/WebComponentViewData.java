/*
 * Holds the web screen's observable loading flag, which starts false; equality, hash and text all
 * derive from that one field.
 */
package ui.web;

import java.util.Objects;

import androidx.databinding.ObservableBoolean;

import viewdata.ViewData;

public final class WebComponentViewData extends ViewData {
    public final ObservableBoolean loading = new ObservableBoolean(false);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebComponentViewData)) {
            return false;
        }
        WebComponentViewData other = (WebComponentViewData) obj;
        // Two instances are equal exactly when their loading fields are equal under
        // Objects.equals.
        return Objects.equals(loading, other.loading);
    }

    @Override
    public final int hashCode() {
        return loading.hashCode();
    }

    @Override
    public final String toString() {
        return "WebComponentViewData(loading=" + loading + ")";
    }
}
