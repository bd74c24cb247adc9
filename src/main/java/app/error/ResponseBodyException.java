/*
 * Checked base error that carries a message and a null cause.
 */
package app.error;

public abstract class ResponseBodyException extends Throwable {
    public ResponseBodyException(String message) {
        super(message, null);
    }
}
