/*
 * Converts between HTTP method names and DataSpec's integer method codes. Anything unrecognised
 * maps to GET in both directions, so "PUT" gives 1 and 7 gives "GET".
 */
package com.bitmovin.player.core.network;

final class HttpMethods {
    public static int toMethodCode(String methodName) {
        // The name must not be null, since a switch on a null string throws NullPointerException.
        switch (methodName) {
            case "POST":
                return 2;
            case "HEAD":
                return 3;
            default:
                return 1;
        }
    }

    public static String toMethodName(int httpMethod) {
        if (httpMethod == 2) {
            return "POST";
        }
        return httpMethod != 3 ? "GET" : "HEAD";
    }
}
