/*
 * Single-constant enum; JsBridge sends its message name as the literal "setStreamLink" and does
 * not use this enum.
 */
package app.jsbridge;

public enum JsCommand {
    SET_STREAM_LINK;
}
