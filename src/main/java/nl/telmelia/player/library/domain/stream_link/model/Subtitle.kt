/*
 * Contract for a subtitle track's label, iso and url; every implementation is Serializable.
 */
package nl.telmelia.player.library.domain.stream_link.model

import java.io.Serializable

interface Subtitle : Serializable {
    val label: String
    val iso: String
    val url: String
}
