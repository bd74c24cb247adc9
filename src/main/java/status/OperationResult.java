/*
 * Enumerates three outcome values, SUCCESS, ALREADY_EXISTS and FAILED.
 */
package status;

public enum OperationResult {
    SUCCESS,
    ALREADY_EXISTS,
    FAILED
}
