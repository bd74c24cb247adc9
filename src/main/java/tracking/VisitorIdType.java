/*
 * Gives each visitor id type its configuration string; ADVERTISING_ID is written as "ADID".
 */
package tracking;

/**
 * How the analytics visitor is identified.
 */
public enum VisitorIdType {
    UUID("UUID"),
    ADVERTISING_ID("ADID");

    private final String value;

    VisitorIdType(String value) {
        this.value = value;
    }

    public String stringValue() {
        return value;
    }
}
