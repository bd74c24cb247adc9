/*
 * Bundles the connection and its buffered source and sink with a state number that the body
 * readers and writers of this package share and change.
 */
package http1;

import okhttp3.internal.connection.RealConnection;

import okio.BufferedSink;
import okio.BufferedSource;

/**
 * The HTTP/1.1 connection that the body sources and sinks of this package work on: its buffered
 * socket streams, the exchange's state (3 once the request body is written, 5 while the response
 * body is read, 6 when it is done) and the connection, which takes no new exchanges after a
 * failed read.
 */
public final class Controller {
    public final RealConnection streamAllocation;
    public final BufferedSource source;
    public final BufferedSink sink;
    /**
     * Starts at 0; it is public and mutable, so any code that holds the controller can change it.
     */
    public int state;

    public Controller(RealConnection streamAllocation, BufferedSource source, BufferedSink sink) {
        this.streamAllocation = streamAllocation;
        this.source = source;
        this.sink = sink;
    }
}
