/*
 * Reacts to two live values of the web screen, chosen by variant. A broadcast item loads its
 * external page with a per-device token, records a page view and updates the favorite menu entry.
 * A favorite flag swaps the bookmark icon. The device token is created once, stored in shared
 * preferences and reused on every later load.
 */
package ui.web;

import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import java.util.UUID;

import navigation.ActivityCompanion;

import app.broadcast.BroadcastItem;

import app.broadcast.ExternalComponent;

import app.databinding.WebPageBinding;

import app.player.ContentLiveDataSource;

import tag.events.PageEventDispatcher;

import analytics.AnalyticsPage;

import tracking.PageTrackers;

import app.settings.AppPreferences;

import nl.renrivik.R;
import nl.renrivik.ui.web.WebComponentActivity;

public final class WebFavoriteObserver implements Observer {
    // 0 observes the broadcast item, any other value the favorite state
    public final int variant;
    public final WebComponentActivity activity;

    public WebFavoriteObserver(WebComponentActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        WebComponentActivity activity = this.activity;
        switch (variant) {
            case 0: {
                BroadcastItem it = (BroadcastItem) obj;
                ActivityCompanion companion = WebComponentActivity.Companion;
                if (it != null) {
                    ExternalComponent external = it.getExternal();
                    if (external != null) {
                        Uri.Builder builder = Uri.parse(external.url).buildUpon();
                        // The token is read here, and on first use a random UUID is generated and
                        // saved with apply, so every later page load sends the same value.
                        String token = AppPreferences.preferences.getString("nl.renrivik.prefs.DEVICE_TOKEN", null);
                        if (token == null) {
                            token = UUID.randomUUID().toString();
                            SharedPreferences.Editor editor = AppPreferences.editor;
                            editor.putString("nl.renrivik.prefs.DEVICE_TOKEN", token);
                            editor.apply();
                        }
                        // Appended as the zapp_embed_token query parameter on top of any query the
                        // external url already has.
                        Uri.Builder externalUrl = builder.appendQueryParameter("zapp_embed_token", token);
                        ((WebPageBinding) activity.getBinding()).webView.loadUrl(externalUrl.toString());
                        // The page name joins the external title and id, so title "Quiz" and id 7
                        // give "Quiz_7". The dispatcher is kept on the activity after its page
                        // view is sent.
                        PageEventDispatcher openPageEvent = PageTrackers.createEventDispatcher(external.title + "_" + external.id, AnalyticsPage.External, null, it.getBroadcasters(), it.getId());
                        PageTrackers.sendPageView(openPageEvent);
                        activity.pageEventDispatcher = openPageEvent;
                    }
                }
                // The favorite entry is visible only when the item has a series, so a null item
                // also hides it.
                boolean show = (it != null ? it.getSerie() : null) != null;
                MenuItem favoriteItem = ((WebPageBinding) activity.getBinding()).toolbar.getMenu().findItem(R.id.menu_favorite);
                // findItem returns null when the toolbar menu lacks the entry, and both branches
                // skip the update in that case.
                if (favoriteItem != null) {
                    favoriteItem.setVisible(show);
                }
                if (it != null) {
                    String serie = it.getSerie();
                    // Only items with a series start tracking a ContentLiveDataSource for it on
                    // the secondary tracker.
                    if (serie != null) {
                        ((WebComponentViewModel) activity.getViewModel()).secondaryTracker.track(new ContentLiveDataSource(serie, 14));
                    }
                }
                return;
            }
            default: {
                // Unboxing needs a non-null Boolean here.
                boolean isFavorite = (Boolean) obj;
                ActivityCompanion companion = WebComponentActivity.Companion;
                MenuItem favoriteItem = ((WebPageBinding) activity.getBinding()).toolbar.getMenu().findItem(R.id.menu_favorite);
                if (favoriteItem != null) {
                    favoriteItem.setIcon(ContextCompat.getDrawable(activity, isFavorite ? R.drawable.ic_bookmark_small_active : R.drawable.ic_bookmark_small_inactive));
                }
                return;
            }
        }
    }
}
