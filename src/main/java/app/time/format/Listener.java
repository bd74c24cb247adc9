/*
 * Subclasses turn a field's numeric value into text, given the field, the value, the style and the
 * locale.
 */
package app.time.format;

import java.util.Locale;

import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalField;

/**
 * Supplies the text of a field's value, for instance a month's name, in a style and locale.
 */
public abstract class Listener {
    public abstract String getText(TemporalField field, long value, TextStyle style, Locale locale);
}
