/*
 * Lists seven kinds of API failure carried by ApiError; getEntries returns them as a list in
 * declaration order.
 */
package network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorType {
    BadRequest,
    NotAuthenticated,
    Forbidden,
    NotFound,
    ServerError,
    ConnectionError,
    Unknown;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
