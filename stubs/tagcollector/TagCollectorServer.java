// Stand-in for the analytics tag collectors (event, DAM id and analytics endpoints): a small HTTP server that keeps every request it receives.
package tagcollector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers every request on every path with 204 and keeps it. Point the app's collector URLs here
 * with the system property {@value #COLLECTOR_URL_PROPERTY} set to {@link #url()}.
 */
public final class TagCollectorServer {
    public static final String COLLECTOR_URL_PROPERTY = "nl.renrivik.tag.collectorUrl";

    /** One received request. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String userAgent;
        public final String body;

        Received(String method, String path, String query, String userAgent, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.userAgent = userAgent;
            this.body = body;
        }
    }

    private final List<Received> received = new ArrayList<>();
    private final HttpServer server;

    public TagCollectorServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        synchronized (this) {
            received.add(new Received(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("User-Agent"), body));
            notifyAll();
        }
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    /** Waits until at least {@code count} requests have arrived or the timeout passes. */
    public synchronized List<Received> awaitReceived(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (received.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return new ArrayList<>(received);
    }

    /** Runs the collector on the given port (default 8089) until the process ends. */
    public static void main(String[] args) throws IOException {
        TagCollectorServer server = new TagCollectorServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.start();
        System.out.println("Tag collector at " + server.url() + " (set -D" + COLLECTOR_URL_PROPERTY + "=" + server.url() + ")");
    }
}
