/*
 * Supplies field text in two steps: it looks up the style in the Media store's texts, then the
 * numeric value in the map found there. The field and locale are not consulted, and null comes
 * back when either lookup misses.
 */
package app.time.format;

import java.util.Locale;
import java.util.Map;

import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalField;

public final class MapTextPrinter extends Listener {
    public final Media textStore;

    public MapTextPrinter(Media media) {
        this.textStore = media;
    }

    @Override // app.time.format.Listener
    public final String getText(TemporalField field, long j, TextStyle queryHolder, Locale locale) {
        Map map = (Map) this.textStore.texts.get(queryHolder);
        if (map != null) {
            return (String) map.get(Long.valueOf(j));
        }
        return null;
    }
}
