/*
 * Maps each configuration key to its string in the configuration, such as "visitorIDType" for
 * VISITOR_ID_TYPE.
 */
package tracking;

/**
 * The keys of the analytics configuration.
 */
public enum ParamKey {
    COLLECT_DOMAIN("collectDomain"),
    SITE("site"),
    VISITOR_ID_TYPE("visitorIDType");

    private final String value;

    ParamKey(String value) {
        this.value = value;
    }

    public String stringValue() {
        return value;
    }
}
