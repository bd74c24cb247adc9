/*
 * A fixed set of spacing steps, each tied to a dimension resource. getPixelSize resolves a step to
 * pixels through the resources of ZappApplication.instance, so that instance must be set before
 * the call.
 */
package displayitem2;

import app.util.ZappApplication;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntries;

import nl.renrivik.R;

public enum HeaderSize {
    Size8Dp(R.dimen.size_8),
    Size12Dp(R.dimen.size_12),
    Size16Dp(R.dimen.size_16),
    Size24Dp(R.dimen.size_24),
    Size32Dp(R.dimen.size_32),
    Size40Dp(R.dimen.size_40),
    Size56Dp(R.dimen.size_56),
    Size64Dp(R.dimen.size_64),
    Size72Dp(R.dimen.size_72);

    private static final EnumEntries<HeaderSize> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int dimenRes;

    private HeaderSize(int i) {
        this.dimenRes = i;
    }

    public static EnumEntries<HeaderSize> getEntries() {
        return $ENTRIES;
    }

    public final int getPixelSize() {
        // Android's getDimensionPixelSize converts the dimension for the current display and
        // rounds it to whole pixels.
        return ZappApplication.instance.getResources().getDimensionPixelSize(this.dimenRes);
    }
}
