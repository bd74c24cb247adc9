/*
 * The two alerts the handler puts into the alert activity's intent.
 */
package app.killswitch3;

public enum AlertType {
    UPDATE_REQUIRED,
    END_OF_LIFE
}
