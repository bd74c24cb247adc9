/*
 * Two observable fields that a data-binding layout watches; setting either one notifies the bound
 * views. Both start as null, and the fields are final, so bindings keep the same holders and only
 * the values change.
 */
package app.page;

import androidx.databinding.ObservableField;
import app.broadcast.BroadcastItem;

/**
 * What a content page shows: its title in the toolbar and the content whose description it reads
 * out.
 */
public final class PageViewModel {
    public final ObservableField<BroadcastItem> broadcast = new ObservableField<>();

    public final ObservableField<String> title = new ObservableField<>();

    public ObservableField<BroadcastItem> getBroadcast() {
        return broadcast;
    }

    public ObservableField<String> getTitle() {
        return title;
    }
}
