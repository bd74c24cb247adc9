// Stand-in for the player analytics collector's custom data: free values sent with the analytics.
// No compiled file sets or reads a value, so it holds none: every custom data is the empty one.
package analyticsmodel

data object CustomData
