/*
 * Selects which analytics environment tracking reports to, and AnalyticsConfiguration holds it as
 * an optional value.
 */
package nl.telmelia.player.library.domain.analytics.model

enum class AnalyticsEnvironment {

    DEV,

    PREPROD,

    PROD
}
