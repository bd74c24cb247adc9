/*
 * Handshake is a fun interface, so a lambda can supply the certificates; the holder may also hold
 * none.
 */
package app.certs

import java.security.cert.Certificate

/** Holds the TLS handshake whose peer certificates are read lazily. */
class CertHolder(@JvmField val handshake: Handshake?) {
    /** The certificates a handshake presented. */
    fun interface Handshake {
        fun certificates(): List<Certificate>
    }
}
