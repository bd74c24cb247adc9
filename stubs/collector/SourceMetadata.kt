// Stand-in for the player analytics collector's source metadata under its second package name.
package collector

typealias SourceMetadata = analyticsmodel.SourceMetadata
