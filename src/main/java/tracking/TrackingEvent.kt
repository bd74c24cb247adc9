/*
 * Maps push or link extras to a ContentRef by the content type's enum name.
 */
package tracking

import android.os.Bundle
import app.content2.ContentRef
import app.content2.ContentType

/**
 * Reads the content that a push message or a tracking link opens from the extras it came with:
 * the ContentRef fields, each under its own name.
 */
object TrackingEvent {
    /** The content the extras name, or null when they name no known content type. */
    fun fromBundle(extras: Bundle): ContentRef? {
        // The match is exact and case-sensitive, and a missing contentType matches nothing, which
        // gives null.
        val type = ContentType.values().firstOrNull { it.name == extras.getString("contentType") } ?: return null
        return ContentRef(type, extras.getString("keyPrimary"), extras.getString("keySecondary"))
    }
}
