/*
 * Receives StatusResult values from a LiveData and handles each by the integer passed at
 * construction. Every branch casts the value to StatusResult and checks that it is non-null.
 * Branch 4 also reads the ordinal of the value's status. Branches 0 to 2 read a constant from
 * DravaZaFragment, branch 3 one from WatchFragment, and branch 4 and the default branch the
 * companion of TorreLixDetailActivity.
 */
package app.dravaza;

import androidx.lifecycle.Observer;

import navigation.ActivityCompanion;
import nl.renrivik.ui.torrelix.TorreLixDetailActivity;

import app.state.WatchFragment;
import app.sync.StatusResult;

public final class IndexedObserver implements Observer {
    /**
     * Fixed at construction; values 0 to 4 pick a branch in onChanged, and any other value takes
     * the default branch.
     */
    public final int type;

    public IndexedObserver(int i) {
        this.type = i;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The type selects which screen this observer was created for.
        switch (this.type) {
            case 0:
                // The cast throws ClassCastException if a value other than a StatusResult is
                // emitted, and checkNotNullParameter throws if the value is null, so a null
                // emission fails here.
                StatusResult statusResult = (StatusResult) obj;
                int defaultIndex = DravaZaFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusResult, "it");
                return;
            case 1:
                StatusResult statusResult2 = (StatusResult) obj;
                int defaultIndex2 = DravaZaFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusResult2, "it");
                return;
            case 2:
                StatusResult statusResult3 = (StatusResult) obj;
                int defaultIndex3 = DravaZaFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusResult3, "it");
                return;
            case 3:
                StatusResult statusResult4 = (StatusResult) obj;
                int watchDefaultIndex = WatchFragment.defaultIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusResult4, "it");
                return;
            case 4:
                StatusResult statusResult5 = (StatusResult) obj;
                ActivityCompanion contentNavigator = TorreLixDetailActivity.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusResult5, "it");
                // Reading the ordinal dereferences status, so a StatusResult whose status is null
                // throws here.
                statusResult5.status.ordinal();
                return;
            default:
                StatusResult statusResult6 = (StatusResult) obj;
                ActivityCompanion contentNavigator2 = TorreLixDetailActivity.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusResult6, "it");
                return;
        }
    }
}
