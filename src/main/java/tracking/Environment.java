/*
 * Three deployment environments: development, pre-production and production.
 */
package tracking;

public enum Environment {
    DEV,
    PREPROD,
    PROD
}
