/*
 * Holds the map exactly as given, with no copy, so later changes made to that map show here.
 */
package app.time.format;

import java.util.Map;

import org.threeten.bp.format.TextStyle;

/**
 * The texts of one field's values, per text style: style to (value to text).
 */
public final class Media {
    public final Map<TextStyle, Map<Long, String>> texts;

    public Media(Map<TextStyle, Map<Long, String>> texts) {
        this.texts = texts;
    }
}
