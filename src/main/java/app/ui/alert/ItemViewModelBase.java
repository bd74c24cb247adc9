/*
 * Holds the alert's observable message, icon and background color, starting as an empty string, no
 * icon and color 0. equals, hashCode and toString work on the three holder objects, not on the
 * values inside them.
 */
package app.ui.alert;

import java.util.Objects;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public final class ItemViewModelBase {

    public final ObservableField message;
    public final ObservableField icon;
    public final ObservableInt backgroundColor;

    public ItemViewModelBase() {
        super();

        message = new ObservableField("");
        icon = new ObservableField();
        backgroundColor = new ObservableInt(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ItemViewModelBase)) {
            return false;
        } else {
            ItemViewModelBase that = (ItemViewModelBase)other;

            if (!Objects.equals(this.message, that.message)) {

                return false;
            } else if (!Objects.equals(this.icon, that.icon)) {

                return false;
            } else if (!Objects.equals(this.backgroundColor, that.backgroundColor)) {

                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The holders are created in the constructor and the fields are final, so these hashCode
        // calls never see null.
        var result = this.message.hashCode() * 31 + this.icon.hashCode();

        return result * 31 + this.backgroundColor.hashCode();
    }

    @Override
    public String toString() {
        return "ViewData(message=" + message + ", icon=" + icon + ", backgroundColor=" + backgroundColor + ")";
    }
}
