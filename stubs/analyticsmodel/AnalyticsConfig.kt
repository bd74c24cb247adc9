// Stand-in for the player analytics collector's configuration: the analytics license key.
package analyticsmodel

data class AnalyticsConfig(val licenseKey: String)
