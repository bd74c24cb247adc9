/*
 * stringValue returns the name sent in events, which differs from the constant name: NO_CONSENT
 * gives "no-consent" and ALL gives "*".
 */
package analytics2;

/**
 * The visitor's privacy mode, by the name that the analytics events carry.
 */
public enum ConsentLevel {
    OPTIN("optin"),
    OPTOUT("optout"),
    NO_CONSENT("no-consent"),
    NO_STORAGE("no-storage"),
    EXEMPT("exempt"),
    ALL("*");

    private final String value;

    ConsentLevel(String value) {
        this.value = value;
    }

    public String stringValue() {
        return value;
    }
}
