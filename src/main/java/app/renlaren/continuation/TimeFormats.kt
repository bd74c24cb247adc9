/*
 * Locale.US keeps the digits and separators in ASCII whatever the device's locale.
 */
package app.renlaren.continuation

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date format of the event timestamp sent to the collector: ISO 8601 local time with its offset.
 */
class TimeFormats {
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
}
