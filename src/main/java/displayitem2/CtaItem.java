/*
 * An immutable list item with a title and a horizontal margin given as a dimension resource id,
 * which defaults to R.dimen.size_16. It always reports view type 1 and returns the title as its
 * item. equals and hashCode use both fields.
 */
package displayitem2;

import kotlin.jvm.internal.Intrinsics;

import adapter.delegates.ViewTypedItem;

import nl.renrivik.R;

public final class CtaItem implements ViewTypedItem {
    public final String titleText;

    public final int horizontalMarginRes;

    public CtaItem(String str) {
        this(str, (int) R.dimen.size_16);
    }

    @Override
    public final int resolveViewType(int i) {
        return 1;
    }

    @Override
    public final Object getItem() {
        return this.titleText;
    }

    public CtaItem(String str, int i) {
        this.titleText = str;
        this.horizontalMarginRes = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CtaItem)) {
            return false;
        }
        CtaItem ctaItem = (CtaItem) obj;
        String str = this.titleText;
        String str2 = ctaItem.titleText;
        if (!Intrinsics.areEqual(str, str2)) {
            return false;
        }
        return this.horizontalMarginRes == ctaItem.horizontalMarginRes;
    }

    @Override
    public final int hashCode() {
        // The title's hash times 31, plus the margin id. titleText is used without a null check
        // here, so a null title throws.
        return Integer.hashCode(this.horizontalMarginRes) + (this.titleText.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TitleDisplayItem(titleText=" + this.titleText + ", horizontalMarginRes=" + this.horizontalMarginRes + ')';
    }
}
