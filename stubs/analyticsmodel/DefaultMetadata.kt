// Stand-in for the player analytics collector's default metadata, sent for every source. No
// compiled file sets or reads a value, so it holds none.
package analyticsmodel

class DefaultMetadata
