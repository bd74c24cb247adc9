/*
 * An immutable list item with a title, button text and a click callback. It always reports view
 * type 1 and returns the title as its item. equals and hashCode include the callback. Two items
 * with the same texts but different callback instances are therefore unequal, unless the callback
 * defines its own equality.
 */
package displayitem2;

import kotlin.jvm.internal.Intrinsics;

import adapter.delegates.ViewTypedItem;

import kotlin.jvm.functions.Function0;

import app.watch.TorreLixFunction;

public final class SeriesViewModel implements ViewTypedItem {
    public final String titleText;

    public final String buttonText;

    /**
     * Declared as a plain no-argument function; the constructor accepts only a TorreLixFunction.
     */
    public final Function0 buttonClickListener;

    public SeriesViewModel(String str, String str2, TorreLixFunction torreLixFunction) {
        this.titleText = str;
        this.buttonText = str2;
        this.buttonClickListener = torreLixFunction;
    }

    @Override
    public final int resolveViewType(int i) {
        return 1;
    }

    @Override
    public final Object getItem() {
        return this.titleText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeriesViewModel)) {
            return false;
        }
        SeriesViewModel seriesViewModel = (SeriesViewModel) obj;
        String str = this.titleText;
        String str2 = seriesViewModel.titleText;
        if (!Intrinsics.areEqual(str, str2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonText, seriesViewModel.buttonText)) {
            return false;
        }
        Function0 adMediaInfoProvider = this.buttonClickListener;
        Function0 adMediaInfoProvider2 = seriesViewModel.buttonClickListener;
        return Intrinsics.areEqual(adMediaInfoProvider, adMediaInfoProvider2);
    }

    @Override
    public final int hashCode() {
        // The title's hash times 31 is combined with buttonText through
        // com.google.common.base.a.f, then the callback's hash is added. titleText and the
        // callback are used without null checks.
        return this.buttonClickListener.hashCode() + com.google.common.base.a.f(this.buttonText, this.titleText.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "TitleWithButtonDisplayItem(titleText=" + this.titleText + ", buttonText=" + this.buttonText + ", buttonClickListener=" + this.buttonClickListener + ')';
    }
}
