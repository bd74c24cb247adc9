/*
 * An immutable list item for an empty state, holding an optional Integer and two strings. It
 * always reports view type 1. equals compares all three fields, and a null equals a null.
 */
package displayitem2;

import kotlin.jvm.internal.Intrinsics;

import adapter.delegates.ViewTypedItem;

public final class EmptyStateDisplayItem implements ViewTypedItem {
    public final Integer primaryText;

    public final String secondaryText;

    public final String iconRes;

    public EmptyStateDisplayItem(Integer primaryText, String secondaryText, String str) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.iconRes = str;
    }

    @Override
    public final int resolveViewType(int i) {
        return 1;
    }

    @Override
    public final Object getItem() {
        Integer num = this.primaryText;
        // The Integer serves as the item when present; otherwise the item is the object itself.
        return num == null ? this : num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyStateDisplayItem)) {
            return false;
        }
        EmptyStateDisplayItem emptyStateDisplayItem = (EmptyStateDisplayItem) obj;
        Integer num = this.primaryText;
        Integer num2 = emptyStateDisplayItem.primaryText;
        if (!Intrinsics.areEqual(num, num2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondaryText, emptyStateDisplayItem.secondaryText)) {
            return false;
        }
        return Intrinsics.areEqual(this.iconRes, emptyStateDisplayItem.iconRes);
    }

    @Override
    public final int hashCode() {
        Integer num = this.primaryText;
        // A null Integer contributes 0. iconRes.hashCode is then called without a null check, so a
        // null iconRes throws.
        int i = (num == null ? 0 : num.hashCode()) * 31;
        int hashCode = com.google.common.base.a.f(this.secondaryText, i, 31);
        return this.iconRes.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EmptyStateDisplayItem(iconRes=");
        sb.append(this.primaryText);
        sb.append(", primaryText=");
        sb.append(this.secondaryText);
        sb.append(", secondaryText=");
        sb.append(this.iconRes);
        sb.append(')');
        return sb.toString();
    }
}
