package app.error;

public final class InvalidResponseBodyException extends ResponseBodyException {
    public InvalidResponseBodyException(String str, int kind) {
        super(messageFor(str, kind));
    }

    // Kind 1 uses the message as given; any other kind reports an invalid body.
    private static String messageFor(String str, int kind) {
        // For example, kind 0 with "x" gives "invalid response body: x", and a null str gives just
        // the prefix.
        if (kind != 1) {
            return "invalid response body" + (str == null ? "" : ": " + str);
        }
        return str;
    }
}
