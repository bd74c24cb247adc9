// Stand-in for the app's backend (the api/v1 endpoints of network/api, the stream tokens, the player library's stream link call and its web UI files): serves stubs/backend/data.json and keeps posted votes and reactions in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the app's Retrofit services from one data file. The file holds a few items of each kind
 * in the shapes of the response models in nl.renrivik.network.response, except that an item's
 * "serie" names a series by mid and its "external" names an external_content entry by id. The
 * answers expand those references, add each item's reaction counts, page the lists, compute the
 * series' and podcasts' latest episodes and the search results, and count the posted votes into
 * the polls. A "newest_version" or "upgrade_required" in the file (a header value such as
 * "code=430;name=2.5.0", or "eol=true" for the latter) is sent with every answer as the header
 * X-M4M-Newest-Version or X-M4M-Upgrade-Required. Start it with start(port) (0 picks a free
 * port) and point the app's setting nl.renrivik.api.baseUrl at the URL it returns.
 */
public final class BackendServer {
    /** The per-install id that the app's DeviceIdInterceptor sends; reactions are kept per device. */
    static final String DEVICE_HEADER = "X-NPO-Zapp-Device-ID";
    /** Where the player library downloads its web UI's script and style sheet from. */
    static final String PLAYER_UI_PATH = "/player/";
    private static final String[] EMOJI = {"like", "lol", "poomoji", "surprised", "sad"};
    private static final int PAGE_SIZE = 3;
    private static final long TOKEN_SECONDS = 3600;

    private final JsonObject data;
    /** Content id to device id to the emoji that device reacted with. */
    private final Map<String, Map<String, String>> reactions = new HashMap<>();
    private final byte[] tokenKey = new byte[32];
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer server;
    private String baseUrl;

    public BackendServer() throws IOException {
        this(Paths.get("stubs", "backend", "data.json"));
    }

    public BackendServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        new SecureRandom().nextBytes(tokenKey);
    }

    /** Serves on the loopback interface and returns the base URL, ending in a slash. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Arguments: [port, default 8080] [data file, default stubs/backend/data.json]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = args.length > 1 ? new BackendServer(Paths.get(args[1])) : new BackendServer();
        String url = backend.start(port);
        System.out.println("Backend stand-in at " + url + " (start the app with -Dnl.renrivik.api.baseUrl=" + url + ")");
    }

    private static final class Fail extends Exception {
        final int status;
        final JsonObject body;

        Fail(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith(PLAYER_UI_PATH)) {
            playerUiFile(exchange);
            return;
        }
        // A newer build or a required upgrade that the data file names goes with every answer.
        if (data.has("newest_version")) {
            exchange.getResponseHeaders().set("X-M4M-Newest-Version", data.get("newest_version").getAsString());
        }
        if (data.has("upgrade_required")) {
            exchange.getResponseHeaders().set("X-M4M-Upgrade-Required", data.get("upgrade_required").getAsString());
        }
        int status;
        JsonElement answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = answer(exchange, body);
            status = answer == null ? 204 : 200;
        } catch (Fail fail) {
            status = fail.status;
            answer = fail.body;
        } catch (RuntimeException e) {
            status = 400;
            answer = error(400, "Bad request: " + e.getMessage());
        }
        if (answer == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonElement answer(HttpExchange exchange, String body) throws Fail {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        if (path.length < 3 || !path[0].equals("api") || !path[1].equals("v1")) {
            throw new Fail(404, error(404, "No such endpoint"));
        }
        String[] s = java.util.Arrays.copyOfRange(path, 2, path.length);
        String[] pattern = s.clone();
        if (pattern.length > 1) {
            pattern[1] = "*";
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String device = exchange.getRequestHeaders().getFirst(DEVICE_HEADER);
        String me = device == null ? "" : device;
        switch (exchange.getRequestMethod() + " " + String.join("/", pattern)) {
            case "GET walls": {
                List<JsonElement> wall = new ArrayList<>();
                for (JsonElement entry : list("walls")) {
                    JsonObject broadcast = new JsonObject();
                    broadcast.add("id", entry.getAsJsonObject().get("id"));
                    broadcast.add("episode", video(findVideo(str(entry, "mid")), me, false));
                    wall.add(broadcast);
                }
                return page("walls", wall, query);
            }
            case "GET external_content/*":
                return external(find("external_content", "id", s[1]));
            case "GET films": {
                List<JsonElement> films = new ArrayList<>();
                for (JsonElement film : list("films")) {
                    films.add(video(film.getAsJsonObject(), me, false));
                }
                return page("films", films, query);
            }
            case "GET films/*":
                return video(find("films", "mid", s[1]), me, true);
            case "GET live": {
                JsonObject live = data.getAsJsonObject("live");
                JsonArray items = new JsonArray();
                for (JsonElement item : live.getAsJsonArray("items")) {
                    items.add(video(today(item.getAsJsonObject()), me, false));
                }
                JsonObject answer = new JsonObject();
                answer.add("live_mid", live.get("live_mid"));
                answer.add("items", items);
                return answer;
            }
            case "GET podcasts": {
                JsonArray items = new JsonArray();
                for (JsonElement podcast : list("podcasts")) {
                    JsonObject item = podcast.getAsJsonObject().deepCopy();
                    JsonArray episodes = (JsonArray) item.remove("episodes");
                    JsonElement latest = latest(episodes, "published_at");
                    item.add("most_recent_episode_id", latest == null ? JsonNull.INSTANCE : latest.getAsJsonObject().get("id"));
                    items.add(item);
                }
                return items(items);
            }
            case "GET podcasts/*/episodes": {
                JsonArray episodes = new JsonArray();
                for (JsonElement episode : find("podcasts", "id", s[1]).getAsJsonArray("episodes")) {
                    JsonObject item = episode.getAsJsonObject().deepCopy();
                    item.add("reaction", reaction(str(item, "id"), me));
                    episodes.add(item);
                }
                JsonObject answer = new JsonObject();
                answer.add("episodes", episodes);
                return answer;
            }
            case "GET polls": {
                List<JsonElement> polls = new ArrayList<>();
                for (JsonElement poll : list("polls")) {
                    JsonObject item = poll.getAsJsonObject().deepCopy();
                    int votes = 0;
                    for (JsonElement option : item.getAsJsonArray("options")) {
                        votes += option.getAsJsonObject().get("votes").getAsInt();
                    }
                    item.addProperty("votes", votes);
                    polls.add(item);
                }
                return page("polls", polls, query);
            }
            case "POST polls/*/votes": {
                // The app sends the poll's id in the {mid} segment; a poll is found by either.
                JsonObject poll = null;
                for (JsonElement candidate : list("polls")) {
                    if (s[1].equals(str(candidate, "id")) || s[1].equals(str(candidate, "mid"))) {
                        poll = candidate.getAsJsonObject();
                    }
                }
                if (poll == null) {
                    throw new Fail(404, error(404, "No poll " + s[1]));
                }
                int option = JsonParser.parseString(body).getAsJsonObject().get("option").getAsInt();
                for (JsonElement candidate : poll.getAsJsonArray("options")) {
                    JsonObject choice = candidate.getAsJsonObject();
                    if (choice.get("id").getAsInt() == option) {
                        choice.addProperty("votes", choice.get("votes").getAsInt() + 1);
                        return null;
                    }
                }
                throw new Fail(400, error(400, "Poll " + s[1] + " has no option " + option));
            }
            case "GET popular": {
                JsonArray items = new JsonArray();
                for (JsonElement mid : list("popular")) {
                    items.add(video(findVideo(mid.getAsString()), me, false));
                }
                return items(items);
            }
            case "POST reactions/*":
                react(s[1], JsonParser.parseString(body).getAsJsonObject(), me);
                return null;
            case "GET search":
                return items(search(query.getOrDefault("search", "")));
            case "GET series": {
                JsonArray items = new JsonArray();
                for (JsonElement series : list("series")) {
                    items.add(series(series.getAsJsonObject()));
                }
                return items(items);
            }
            case "GET series/*":
                return series(find("series", "mid", s[1]));
            case "GET series/*/episodes": {
                find("series", "mid", s[1]);
                List<JsonObject> episodes = episodesOf(s[1]);
                episodes.sort(Comparator.comparing((JsonObject episode) -> OffsetDateTime.parse(str(episode, "broadcasts_at"))).reversed());
                List<JsonElement> items = new ArrayList<>();
                for (JsonObject episode : episodes) {
                    items.add(video(episode, me, false));
                }
                return page("series/" + s[1] + "/episodes", items, query);
            }
            case "GET videos/*":
                return video(find("episodes", "mid", s[1]), me, false);
            case "GET watch":
                return data.get("watch");
            case "GET tokens/*": {
                playable(s[1]);
                JsonObject answer = new JsonObject();
                answer.addProperty("jwt", token(s[1]));
                return answer;
            }
            case "POST stream-link":
                return streamLink(exchange, body);
            default:
                throw new Fail(404, error(404, "No such endpoint"));
        }
    }

    // ---- the shapes of the answers

    /** An episode, film or live item with its series and external content expanded and its reaction counts. */
    private JsonObject video(JsonObject item, String device, boolean filmDetail) throws Fail {
        JsonObject answer = item.deepCopy();
        JsonElement serie = item.get("serie");
        if (serie != null && !serie.isJsonNull()) {
            answer.add("serie", serieInfo(find("series", "mid", serie.getAsString())));
        } else if (list("films").contains(item) && !filmDetail) {
            // A film without a series still tells the wall, popular and live lists its type.
            JsonObject info = new JsonObject();
            info.add("mid", JsonNull.INSTANCE);
            info.add("title", JsonNull.INSTANCE);
            info.addProperty("type", "FILM");
            answer.add("serie", info);
        } else {
            answer.add("serie", JsonNull.INSTANCE);
        }
        JsonElement external = item.get("external");
        answer.add("external", external == null || external.isJsonNull() ? JsonNull.INSTANCE
                : external(find("external_content", "id", external.getAsString())));
        answer.add("reaction", reaction(str(item, "mid"), device));
        return answer;
    }

    private JsonObject serieInfo(JsonObject series) {
        JsonObject info = new JsonObject();
        info.add("mid", series.get("mid"));
        info.add("title", series.get("title"));
        info.add("type", series.get("type"));
        return info;
    }

    private JsonObject external(JsonObject component) throws Fail {
        JsonObject answer = component.deepCopy();
        JsonElement serie = component.get("serie");
        answer.add("serie", serie == null || serie.isJsonNull() ? JsonNull.INSTANCE
                : serieInfo(find("series", "mid", serie.getAsString())));
        return answer;
    }

    private JsonObject series(JsonObject series) {
        JsonObject answer = series.deepCopy();
        String title = str(series, "title");
        char first = title.isEmpty() ? '#' : Character.toUpperCase(title.charAt(0));
        answer.addProperty("index_character", Character.isLetter(first) ? String.valueOf(first) : "#");
        JsonArray episodes = new JsonArray();
        episodesOf(str(series, "mid")).forEach(episodes::add);
        JsonElement latest = latest(episodes, "broadcasts_at");
        answer.addProperty("most_recent_episode_mid", latest == null ? "" : str(latest, "mid"));
        return answer;
    }

    /** Reaction counts of every emoji over all devices, and the asking device's own reaction. */
    private JsonObject reaction(String id, String device) {
        Map<String, String> byDevice = reactions.getOrDefault(id, Collections.emptyMap());
        JsonArray counts = new JsonArray();
        for (String emoji : EMOJI) {
            JsonObject count = new JsonObject();
            count.addProperty("icon", emoji);
            count.addProperty("value", Collections.frequency(byDevice.values(), emoji));
            counts.add(count);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("current_reaction", byDevice.get(device));
        answer.add("reactions", counts);
        return answer;
    }

    private JsonObject page(String endpoint, List<JsonElement> all, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int totalPages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            items.add(all.get(i));
        }
        JsonObject links = new JsonObject();
        links.addProperty("next", page < totalPages ? baseUrl + "api/v1/" + endpoint + "?page=" + (page + 1) : null);
        links.addProperty("first", baseUrl + "api/v1/" + endpoint + "?page=1");
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("size", PAGE_SIZE);
        answer.addProperty("total_pages", totalPages);
        answer.add("links", links);
        answer.add("items", items);
        return answer;
    }

    private static JsonObject items(JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** Series, episodes, films, podcasts and podcast episodes whose title holds the query, in any case. */
    private JsonArray search(String text) {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        if (needle.isEmpty()) {
            return results;
        }
        String[][] kinds = {{"series", "serie"}, {"episodes", "episode"}, {"films", "film"}};
        for (String[] kind : kinds) {
            for (JsonElement item : list(kind[0])) {
                if (str(item, "title").toLowerCase(Locale.ROOT).contains(needle)) {
                    results.add(result(kind[1], item.getAsJsonObject(), str(item, "mid"), null, null, item.getAsJsonObject().get("images")));
                }
            }
        }
        for (JsonElement podcast : list("podcasts")) {
            JsonObject show = podcast.getAsJsonObject();
            if (str(show, "title").toLowerCase(Locale.ROOT).contains(needle)) {
                results.add(result("podcast", show, null, str(show, "id"), null, show.get("images")));
            }
            for (JsonElement episode : show.getAsJsonArray("episodes")) {
                if (str(episode, "title").toLowerCase(Locale.ROOT).contains(needle)) {
                    results.add(result("podcast_episode", episode.getAsJsonObject(), null, str(show, "id"), str(episode, "id"), show.get("images")));
                }
            }
        }
        return results;
    }

    private static JsonObject result(String type, JsonObject item, String mid, String podcastId, String episodeId, JsonElement images) {
        JsonObject result = new JsonObject();
        result.addProperty("podcast_id", podcastId);
        result.addProperty("podcast_episode_id", episodeId);
        result.addProperty("mid", mid);
        result.add("title", item.get("title"));
        result.add("images", images);
        result.addProperty("type", type);
        result.add("tip_text", item.has("tip_text") ? item.get("tip_text") : JsonNull.INSTANCE);
        return result;
    }

    /** Films take {"mid", "like"}, episodes and live items too, podcast episodes {"podcast_episode_id", "like"}. */
    private void react(String kind, JsonObject request, String device) throws Fail {
        String id;
        switch (kind) {
            case "films":
                id = str(request, "mid");
                find("films", "mid", id);
                break;
            case "episodes":
                id = str(request, "mid");
                if (findIn(list("episodes"), "mid", id) == null && findIn(data.getAsJsonObject("live").getAsJsonArray("items"), "mid", id) == null) {
                    throw new Fail(404, error(404, "No episode " + id));
                }
                break;
            case "podcasts":
                id = str(request, "podcast_episode_id");
                if (podcastEpisode(id) == null) {
                    throw new Fail(404, error(404, "No podcast episode " + id));
                }
                break;
            default:
                throw new Fail(404, error(404, "No such endpoint"));
        }
        JsonElement like = request.get("like");
        Map<String, String> byDevice = reactions.computeIfAbsent(id, key -> new HashMap<>());
        if (like == null || like.isJsonNull()) {
            byDevice.remove(device);
        } else if (java.util.Arrays.asList(EMOJI).contains(like.getAsString())) {
            byDevice.put(device, like.getAsString());
        } else {
            throw new Fail(400, error(400, "Unknown reaction " + like.getAsString()));
        }
    }

    // ---- the player UI files

    /**
     * GET player/{version}/android/{file}: a file of the player's web UI from the data file's
     * "player_ui", with an ETag of its content; a request whose If-None-Match names that ETag gets
     * 304 Not Modified and no body.
     */
    private void playerUiFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject files = data.getAsJsonObject("player_ui");
        JsonElement content = files == null ? null : files.get(name);
        if (!exchange.getRequestMethod().equals("GET") || content == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = content.getAsString().getBytes(StandardCharsets.UTF_8);
        String eTag;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            eTag = "\"" + hex.substring(0, 16) + "\"";
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        exchange.getResponseHeaders().set("ETag", eTag);
        if (eTag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            exchange.sendResponseHeaders(304, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".css") ? "text/css" : "application/javascript");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- stream tokens and stream links

    /** A JWT signed with HS256 under a key that this server made at its start, naming the mid. */
    private String token(String mid) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject payload = new JsonObject();
        payload.addProperty("mid", mid);
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + TOKEN_SECONDS);
        String unsigned = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64(gson.toJson(payload).getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + base64(sign(unsigned));
    }

    /**
     * POST api/v1/stream-link with the token of api/v1/tokens/{mid} in the Authorization header
     * (bare or after "Bearer ") and a StreamInfoRequest body ({"profileName": "dash"}); answers a
     * StreamLinkDTO, or a StreamLinkErrorMessageResponse (401) or StreamLinkErrorStatusResponse (404).
     */
    private JsonObject streamLink(HttpExchange exchange, String body) throws Fail {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "").trim();
        String[] parts = token.split("\\.");
        JsonObject payload;
        try {
            if (parts.length != 3 || !MessageDigest.isEqual(sign(parts[0] + "." + parts[1]), Base64.getUrlDecoder().decode(parts[2]))) {
                throw new IllegalArgumentException("bad signature");
            }
            payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(401, message("Invalid stream token"));
        }
        if (payload.get("exp").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new Fail(401, message("Stream token expired"));
        }
        String mid = str(payload, "mid");
        JsonObject item;
        try {
            item = playable(mid);
        } catch (Fail notFound) {
            JsonObject status = new JsonObject();
            status.addProperty("status", 404);
            status.addProperty("body", "No stream for " + mid);
            throw new Fail(404, status);
        }
        JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String profile = request.has("profileName") ? str(request, "profileName") : "dash";
        JsonObject live = data.getAsJsonObject("live");
        boolean isLive = mid.equals(str(live, "live_mid")) || findIn(live.getAsJsonArray("items"), "mid", mid) != null;

        JsonObject stream = new JsonObject();
        stream.addProperty("streamURL", baseUrl + "streams/" + URLEncoder.encode(mid, StandardCharsets.UTF_8) + "/" + profile);
        stream.add("drmToken", JsonNull.INSTANCE);
        stream.addProperty("streamProfile", profile);
        stream.addProperty("isLiveStream", isLive);
        stream.addProperty("hasDvrWindow", isLive);
        stream.addProperty("avType", "video");
        JsonObject metadata = new JsonObject();
        metadata.addProperty("prid", mid);
        metadata.addProperty("sourceIP", exchange.getRemoteAddress().getAddress().getHostAddress());
        metadata.add("duration", item.get("duration"));
        metadata.add("description", item.get("description"));
        metadata.add("nicam", item.get("advisories"));
        metadata.add("ageRating", item.get("age_rating"));
        JsonArray broadcasters = item.getAsJsonArray("broadcasters");
        metadata.add("broadcaster", broadcasters.isEmpty() ? JsonNull.INSTANCE : broadcasters.get(0));
        metadata.add("title", item.get("title"));
        metadata.add("poster", item.getAsJsonObject("images").get("large"));
        JsonObject assets = new JsonObject();
        assets.add("subtitles", new JsonArray());
        assets.add("scrubbingThumbnail", JsonNull.INSTANCE);
        assets.add("preroll", JsonNull.INSTANCE);
        JsonObject answer = new JsonObject();
        answer.add("stream", stream);
        answer.add("metadata", metadata);
        answer.add("assets", assets);
        answer.add("segment", JsonNull.INSTANCE);
        return answer;
    }

    /** An episode, film or live item by mid; the live mid stands for the live item on air now (else the first). */
    private JsonObject playable(String mid) throws Fail {
        JsonObject live = data.getAsJsonObject("live");
        if (mid.equals(str(live, "live_mid"))) {
            JsonObject first = null;
            for (JsonElement item : live.getAsJsonArray("items")) {
                JsonObject today = today(item.getAsJsonObject());
                OffsetDateTime start = OffsetDateTime.parse(str(today, "broadcasts_at"));
                OffsetDateTime now = OffsetDateTime.now(start.getOffset());
                if (!now.isBefore(start) && now.isBefore(start.plusNanos(today.get("duration").getAsLong() * 1_000_000))) {
                    return item.getAsJsonObject();
                }
                first = first == null ? item.getAsJsonObject() : first;
            }
            if (first != null) {
                return first;
            }
        }
        JsonObject item = findIn(list("episodes"), "mid", mid);
        item = item != null ? item : findIn(list("films"), "mid", mid);
        item = item != null ? item : findIn(live.getAsJsonArray("items"), "mid", mid);
        if (item == null) {
            throw new Fail(404, error(404, "No content " + mid));
        }
        return item;
    }

    private byte[] sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---- reading the data

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    private JsonObject find(String listName, String key, String value) throws Fail {
        JsonObject item = findIn(list(listName), key, value);
        if (item == null) {
            throw new Fail(404, error(404, "No " + listName + " item " + value));
        }
        return item;
    }

    private static JsonObject findIn(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().has(key) && item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findVideo(String mid) throws Fail {
        JsonObject item = findIn(list("episodes"), "mid", mid);
        return item != null ? item : find("films", "mid", mid);
    }

    private List<JsonObject> episodesOf(String seriesMid) {
        List<JsonObject> episodes = new ArrayList<>();
        for (JsonElement episode : list("episodes")) {
            JsonElement serie = episode.getAsJsonObject().get("serie");
            if (serie != null && !serie.isJsonNull() && serie.getAsString().equals(seriesMid)) {
                episodes.add(episode.getAsJsonObject());
            }
        }
        return episodes;
    }

    private JsonObject podcastEpisode(String id) {
        for (JsonElement podcast : list("podcasts")) {
            JsonObject episode = findIn(podcast.getAsJsonObject().getAsJsonArray("episodes"), "id", id);
            if (episode != null) {
                return episode;
            }
        }
        return null;
    }

    /** The item whose date field, an ISO-8601 text, is the latest; null for none. */
    private static JsonElement latest(JsonArray items, String dateKey) {
        JsonElement latest = null;
        for (JsonElement item : items) {
            if (latest == null || OffsetDateTime.parse(str(item, dateKey)).isAfter(OffsetDateTime.parse(str(latest, dateKey)))) {
                latest = item;
            }
        }
        return latest;
    }

    /** A live item of the schedule, moved to today at the same time of day. */
    private static JsonObject today(JsonObject item) {
        OffsetDateTime at = OffsetDateTime.parse(str(item, "broadcasts_at"));
        JsonObject moved = item.deepCopy();
        moved.addProperty("broadcasts_at", at.with(LocalDate.now(at.getOffset())).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        return moved;
    }

    private static String str(JsonElement item, String key) {
        JsonElement value = item.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** The ErrorResponse shape of the app's API. */
    private static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.add("error", body);
        return error;
    }

    private static JsonObject message(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return body;
    }
}
