package app.time.format;

import hf.n_2;

import java.util.Locale;
import java.util.Map;

public final class MapTextPrinter extends Listener {
    public final Media textStore;

    public MapTextPrinter(Media media) {
        this.textStore = media;
    }

    @Override // format.Listener
    public final String getText(n_2 field, long j, QueryHolder queryHolder, Locale locale) {
        Map map = (Map) this.textStore.texts.get(queryHolder);
        if (map != null) {
            return (String) map.get(Long.valueOf(j));
        }
        return null;
    }
}
