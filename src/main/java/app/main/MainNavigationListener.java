/*
 * Routes the main screen's toolbar menu, its bottom navigation and one activity result into
 * MainActivity. Toolbar items start the favorites or settings screens. Selecting a tab sets
 * MainViewModel.selectedTab, while reselecting the Home tab refreshes its fragment and scrolls its
 * list to the top. Both tab handlers first update the bottom bar's selected item, then look for
 * the MainNavItem whose item id matches. The activity result is turned into push settings and then
 * recorded in preferences as migrated.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.navigation.NavigationBarView;

import app.ui.base.Presenter;
import app.settings.AppPreferences;
import app.sync.PushTopicSubscriptions;
import app.model.PushPreferences;
import app.databinding.MainBinding;
import app.databinding.RefreshableScreenBindingBase;
import app.dravaza.DravaZaFragment;
import app.dravaza.SearchState;
import app.ui.base.PlayerHost;

import nl.renrivik.R;
import nl.renrivik.ui.favorites.FavoritesActivity;
import nl.renrivik.ui.main.MainActivity;
import nl.renrivik.ui.settings.SettingsActivity;

public final class MainNavigationListener implements Toolbar.OnMenuItemClickListener, NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener, ActivityResultCallback {
    public final MainActivity activity;
    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity.Companion companion = MainActivity.Companion;
        Context context = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "this$0");
        // An unknown id matches no case, yet the method still returns true, so the click counts as
        // handled.
        switch (menuItem.getItemId()) {
            case R.id.menu_save_item:
                context.startActivity(FavoritesActivity.Companion.getIntent(context));
                break;
            case R.id.menu_settings:
                context.startActivity(SettingsActivity.Companion.getIntent(context));
                break;
        }
        return true;
    }

    @Override
    public final void onNavigationItemReselected(MenuItem item) {
        MainActivity.Companion companion = MainActivity.Companion;
        MainActivity activity1 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity1, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        ((MainBinding) activity1.getBinding()).bottomNavigation.updateSelectedItem(item);
        MainNavItem.Companion navItemCompanion = MainNavItem.Companion;
        int itemId = item.getItemId();
        navItemCompanion.getClass();
        // A linear scan over MainNavItem in which the first matching id decides; an id with no
        // match does nothing.
        for (MainNavItem mainNavItem : MainNavItem.values()) {
            if (mainNavItem.getItemId() == itemId) {
                if (mainNavItem == MainNavItem.Home) {
                    Presenter presenter = activity1.getNavigationViewModel();
                    // A null navigation presenter makes reselecting Home a no-op; otherwise it
                    // must be a DravaZaFragment, or the cast throws ClassCastException.
                    if (presenter != null) {
                        DravaZaFragment jouw = ((DravaZaFragment) presenter);
                        ((SearchState) jouw.getViewModel()).refresh();
                        ((RefreshableScreenBindingBase) jouw.getBinding()).recycler.scrollToPosition(0);
                    }
                }
                // Returns after the first match, so reselecting any tab other than Home only
                // updates the bar.
                return;
            }
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity.Companion companion = MainActivity.Companion;
        PlayerHost activity1 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity1, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "item");
        ((MainBinding) activity1.getBinding()).bottomNavigation.updateSelectedItem(menuItem);
        MainNavItem.Companion navItemCompanion = MainNavItem.Companion;
        int itemId = menuItem.getItemId();
        navItemCompanion.getClass();
        for (MainNavItem mainNavItem : MainNavItem.values()) {
            if (mainNavItem.getItemId() == itemId) {
                MainViewModel mainViewModel = (MainViewModel) activity1.getViewModel();
                MutableLiveData<MainNavItem> selectedTab = mainViewModel.selectedTab;
                // Setting only on change avoids notifying selectedTab observers again when that
                // tab is already current.
                if (selectedTab.getValue() != mainNavItem) {
                    selectedTab.setValue(mainNavItem);
                }
                return true;
            }
        }
        // False for an id that matches no MainNavItem tells the navigation bar not to show that
        // item as selected.
        return false;
    }

    @Override
    public final void onActivityResult(Object result) {
        Boolean bool = (Boolean) result;
        MainActivity.Companion companion = MainActivity.Companion;
        MainActivity activity1 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity1, "this$0");
        MainViewModel mainViewModel = (MainViewModel) activity1.getViewModel();
        // A null result throws here, before any push setting or preference is changed.
        kotlin.jvm.internal.Intrinsics.checkNotNull(bool);
        // Only the first flag comes from the result; the other two are always true.
        PushTopicSubscriptions.applyPushSettings(new PushPreferences(bool.booleanValue(), true, true));
        SharedPreferences.Editor editor = AppPreferences.editor;
        // The flag is written after the push settings are applied, and apply() saves it to disk
        // asynchronously.
        editor.putBoolean("nl.renrivik.prefs.PREFERENCES_MIGRATED", true);
        editor.apply();
    }
}
