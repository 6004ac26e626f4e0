// Stand-in for the vendor backend (com.zenlevik.api: FmService, PushService) and for the speaker
// behind it: a small HTTP server on 127.0.0.1 that keeps subscriptions, play history and the
// speaker's current track in memory. Needs only the JDK and Gson.
package com.zenlevik.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend the plug-in reaches through {@code zenlevik.api.baseUrl}. Every reply is HTTP 200
 * with {"code":0,"msg":"..."} (code 0 success, anything else a failure explained by msg) plus
 * "data" where the call has data; an unknown path gives HTTP 404.
 *
 * <pre>
 * GET    fm/subscribe/list?page=1&amp;limit=15  data: [{albumId,title,anchor,coverUrl,subscribeDate}]
 *                                          newest subscription first,
 *                                          page: {page,limit,totalCount,totalPages}
 * GET    fm/subscribe/state/{albumId}      data: {albumId,subscribed}
 * POST   fm/subscribe                      body {"album":{albumId,title,anchor,coverUrl}}
 * DELETE fm/subscribe/{albumId}            fails with a message when the album is not subscribed
 * GET    fm/history/{albumId}              data: {albumId,index,trackId,trackTitle,anchor};
 *                                          fails when nothing of the album was played
 * GET    fm/track/current                  data: {title,subTitle,coverImg,playState,extra};
 *                                          playState 0 playing, 1 paused, -1 nothing played yet;
 *                                          extra is JSON text {"albumId":"1001","trackId":"100101"}
 * POST   push/device/control               body {"type":1,"action":{"action":0},"content":{
 *                                          "audioId":"1001","audioType":2,"audioIndex":4,...}}
 *                                          action 0 plays track audioIndex (0-based, ascending
 *                                          order) of album audioId, 2 next, 3 previous,
 *                                          4 toggles play and pause
 * </pre>
 *
 * Track titles, the album's anchor and covers come from the podcast catalogue JSON (the file of
 * the SDK stand-in), read when a command needs it from the path given to
 * {@link #setCataloguePath(String)} or else from the system property {@value #PROPERTY_CATALOGUE}.
 *
 * <p>The seed file (path given to {@link #start(int, String)}, or the system property
 * {@value #PROPERTY_SEED}) fills the state at start; every part may be left out:
 * <pre>
 * {
 *   "subscriptions": [{"albumId": 1001, "title": "...", "anchor": "...", "coverUrl": "url",
 *                      "subscribeDate": "2019-03-01T08:30:00"}],
 *   "playing": {"albumId": 1001, "index": 2, "playState": 1},
 *   "history": [{"albumId": 1002, "index": 5}]
 * }
 * </pre>
 * A subscription without title, anchor or cover takes them from the catalogue when it has the
 * album; "playing" and "history" need the catalogue to know the tracks. Without a date the
 * subscription is dated at the start, older entries of the list first.
 */
public final class FmBackendServer {

    public static final String PROPERTY_SEED = "fm.backend.seed";
    public static final String PROPERTY_CATALOGUE = "ximalaya.catalogue";

    /** The broadcast the host sends to the plug-in when the speaker's play state changed. */
    public static final String ACTION_SYNC_MEDIA_STATE = "action.stockholm.plugin.sync.media.state";

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_CONFLICT = 409;
    public static final int CODE_SERVER_ERROR = 500;
    public static final int CODE_UNAVAILABLE = 503;

    public static final int PLAY_STATE_PLAYING = 0;
    public static final int PLAY_STATE_PAUSED = 1;
    public static final int PLAY_STATE_NONE = -1;

    public static final int ACTION_PLAY = 0;
    public static final int ACTION_NEXT = 2;
    public static final int ACTION_PREVIOUS = 3;
    public static final int ACTION_TOGGLE = 4;

    /** audioType of a podcast album in a play command. */
    public static final int AUDIO_TYPE_ALBUM = 2;

    private static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * Told the host's broadcast action after the backend would have pushed to the host, i.e.
     * after the speaker's play state changed. Called on the server's thread.
     */
    public interface PushListener {
        void onPush(String action);
    }

    private final Gson gson = new Gson();
    private final Object lock = new Object();

    private HttpServer server;
    private String baseUrl;
    private String cataloguePath;
    private volatile PushListener pushListener;

    // State, guarded by lock.
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Map<Long, History> histories = new HashMap<>();
    private Playing playing;
    /** Grows with every subscription so equal dates still sort by the order of subscribing. */
    private long subscribeSequence;

    /**
     * Starts with the seed file named by the system property {@value #PROPERTY_SEED}, or empty
     * when the property is not set.
     *
     * @param port 0 for a free port
     * @return the base URL, e.g. "http://127.0.0.1:41234/"
     */
    public String start(int port) throws IOException {
        return start(port, System.getProperty(PROPERTY_SEED));
    }

    /**
     * @param port     0 for a free port
     * @param seedPath seed JSON file, or null to start empty
     * @return the base URL, e.g. "http://127.0.0.1:41234/"
     * @throws IOException when the seed file cannot be read or the port not bound
     */
    public String start(int port, String seedPath) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started at " + baseUrl);
        }
        synchronized (lock) {
            subscriptions.clear();
            histories.clear();
            playing = null;
            if (seedPath != null && !seedPath.isEmpty()) {
                loadSeed(seedPath);
            }
        }
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The catalogue file to read tracks from; null goes back to the system property
     * {@value #PROPERTY_CATALOGUE}.
     */
    public void setCataloguePath(String cataloguePath) {
        this.cataloguePath = cataloguePath;
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        int status = 200;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String[] parts = path.split("/");
            reply = route(method, parts, query, exchange);
            if (reply == null) {
                status = 404;
                reply = Reply.fail(CODE_NOT_FOUND, "no such path: " + method + " /" + path);
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            reply = Reply.fail(CODE_BAD_REQUEST, "bad request: " + e.getMessage());
        } catch (IOException | RuntimeException e) {
            status = 500;
            reply = Reply.fail(CODE_SERVER_ERROR, "server error: " + e);
        }
        byte[] body = gson.toJson(reply.toJson()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        if (reply.mediaStateChanged) {
            PushListener listener = pushListener;
            if (listener != null) {
                try {
                    listener.onPush(ACTION_SYNC_MEDIA_STATE);
                } catch (RuntimeException e) {
                    System.err.println("FmBackendServer: push listener failed: " + e);
                }
            }
        }
    }

    /**
     * Null for an unknown path.
     */
    private Reply route(String method, String[] parts, Map<String, String> query,
                        HttpExchange exchange) throws IOException {
        if (parts.length == 3 && "fm".equals(parts[0]) && "subscribe".equals(parts[1])
                && "list".equals(parts[2]) && "GET".equals(method)) {
            return subscriptionList(intParam(query, "page", 1), intParam(query, "limit", 15));
        }
        if (parts.length == 4 && "fm".equals(parts[0]) && "subscribe".equals(parts[1])
                && "state".equals(parts[2]) && "GET".equals(method)) {
            return subscribeState(Long.parseLong(parts[3]));
        }
        if (parts.length == 2 && "fm".equals(parts[0]) && "subscribe".equals(parts[1])
                && "POST".equals(method)) {
            return subscribe(readJson(exchange));
        }
        if (parts.length == 3 && "fm".equals(parts[0]) && "subscribe".equals(parts[1])
                && "DELETE".equals(method)) {
            return unsubscribe(Long.parseLong(parts[2]));
        }
        if (parts.length == 3 && "fm".equals(parts[0]) && "history".equals(parts[1])
                && "GET".equals(method)) {
            return history(Long.parseLong(parts[2]));
        }
        if (parts.length == 3 && "fm".equals(parts[0]) && "track".equals(parts[1])
                && "current".equals(parts[2]) && "GET".equals(method)) {
            return currentTrack();
        }
        if (parts.length == 3 && "push".equals(parts[0]) && "device".equals(parts[1])
                && "control".equals(parts[2]) && "POST".equals(method)) {
            return control(readJson(exchange));
        }
        return null;
    }

    private JsonObject readJson(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
        }
        JsonElement element = new JsonParser().parse(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
        if (!element.isJsonObject()) {
            throw new JsonParseException("body is not a JSON object");
        }
        return element.getAsJsonObject();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
    }

    // ---------------------------------------------------------------- subscriptions

    private Reply subscriptionList(int page, int limit) {
        if (page < 1 || limit < 1) {
            return Reply.fail(CODE_BAD_REQUEST, "page and limit start at 1");
        }
        synchronized (lock) {
            List<Subscription> sorted = newestFirst();
            int totalCount = sorted.size();
            int totalPages = (totalCount + limit - 1) / limit;
            JsonArray data = new JsonArray();
            int from = (page - 1) * limit;
            for (int i = from; i < Math.min(totalCount, from + limit); i++) {
                data.add(sorted.get(i).toJson());
            }
            JsonObject pageJson = new JsonObject();
            pageJson.addProperty("page", page);
            pageJson.addProperty("limit", limit);
            pageJson.addProperty("totalCount", totalCount);
            pageJson.addProperty("totalPages", totalPages);
            Reply reply = Reply.ok("", data);
            reply.extra.put("page", pageJson);
            return reply;
        }
    }

    private List<Subscription> newestFirst() {
        List<Subscription> sorted = new ArrayList<>(subscriptions);
        sorted.sort(Comparator.comparing((Subscription s) -> s.subscribeDate)
                .thenComparingLong(s -> s.sequence).reversed());
        return sorted;
    }

    private Reply subscribeState(long albumId) {
        synchronized (lock) {
            JsonObject data = new JsonObject();
            data.addProperty("albumId", albumId);
            data.addProperty("subscribed", findSubscription(albumId) != null);
            return Reply.ok("", data);
        }
    }

    private Reply subscribe(JsonObject body) {
        JsonElement albumJson = body.get("album");
        if (albumJson == null || !albumJson.isJsonObject()) {
            return Reply.fail(CODE_BAD_REQUEST, "缺少专辑信息");
        }
        Subscription album = gson.fromJson(albumJson, Subscription.class);
        if (album.albumId <= 0) {
            return Reply.fail(CODE_BAD_REQUEST, "专辑编号无效");
        }
        synchronized (lock) {
            if (findSubscription(album.albumId) != null) {
                return Reply.fail(CODE_CONFLICT, "已经订阅过该专辑");
            }
            album.subscribeDate = nextSubscribeDate();
            album.sequence = ++subscribeSequence;
            subscriptions.add(album);
        }
        return Reply.ok("订阅成功", null);
    }

    /**
     * Now, to the second, but never before the newest subscription, so the new album sorts
     * first.
     */
    private String nextSubscribeDate() {
        LocalDateTime date = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        for (Subscription subscription : subscriptions) {
            LocalDateTime other = LocalDateTime.parse(subscription.subscribeDate, DATE_FORMAT);
            if (!date.isAfter(other)) {
                date = other.plusSeconds(1);
            }
        }
        return date.format(DATE_FORMAT);
    }

    private Reply unsubscribe(long albumId) {
        synchronized (lock) {
            Subscription subscription = findSubscription(albumId);
            if (subscription == null) {
                return Reply.fail(CODE_NOT_FOUND, "没有订阅该专辑");
            }
            subscriptions.remove(subscription);
        }
        return Reply.ok("已取消订阅", null);
    }

    private Subscription findSubscription(long albumId) {
        for (Subscription subscription : subscriptions) {
            if (subscription.albumId == albumId) {
                return subscription;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- history and current track

    private Reply history(long albumId) {
        synchronized (lock) {
            History history = histories.get(albumId);
            if (history == null) {
                return Reply.fail(CODE_NOT_FOUND, "该专辑没有播放记录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("albumId", history.albumId);
            data.addProperty("index", history.index);
            data.addProperty("trackId", history.trackId);
            data.addProperty("trackTitle", history.trackTitle);
            data.addProperty("anchor", history.anchor);
            return Reply.ok("", data);
        }
    }

    private Reply currentTrack() {
        synchronized (lock) {
            JsonObject data = new JsonObject();
            if (playing == null) {
                data.addProperty("playState", PLAY_STATE_NONE);
                return Reply.ok("", data);
            }
            JsonObject extra = new JsonObject();
            extra.addProperty("albumId", String.valueOf(playing.albumId));
            extra.addProperty("trackId", String.valueOf(playing.trackId));
            data.addProperty("title", playing.title);
            data.addProperty("subTitle", playing.subTitle);
            data.addProperty("coverImg", playing.coverImg);
            data.addProperty("playState", playing.playState);
            data.addProperty("extra", gson.toJson(extra));
            return Reply.ok("", data);
        }
    }

    // ---------------------------------------------------------------- the speaker

    private Reply control(JsonObject body) {
        ControlCommand command = gson.fromJson(body, ControlCommand.class);
        if (command.action == null) {
            return Reply.fail(CODE_BAD_REQUEST, "缺少操作");
        }
        synchronized (lock) {
            try {
                return execute(command);
            } catch (IOException e) {
                return Reply.fail(CODE_UNAVAILABLE, "节目单不可用: " + e.getMessage());
            }
        }
    }

    private Reply execute(ControlCommand command) throws IOException {
        switch (command.action.action) {
            case ACTION_PLAY:
                return playContent(command.content);
            case ACTION_NEXT:
                return step(1);
            case ACTION_PREVIOUS:
                return step(-1);
            case ACTION_TOGGLE:
                if (playing == null) {
                    return Reply.fail(CODE_CONFLICT, "当前没有播放内容");
                }
                playing.playState = playing.playState == PLAY_STATE_PLAYING
                        ? PLAY_STATE_PAUSED : PLAY_STATE_PLAYING;
                return Reply.changed(playing.playState == PLAY_STATE_PLAYING ? "继续播放" : "已暂停");
            default:
                return Reply.fail(CODE_BAD_REQUEST, "不支持的操作: " + command.action.action);
        }
    }

    private Reply playContent(ControlCommand.Content content) throws IOException {
        if (content == null || content.audioId == null) {
            return Reply.fail(CODE_BAD_REQUEST, "缺少播放内容");
        }
        if (content.audioType != AUDIO_TYPE_ALBUM) {
            return Reply.fail(CODE_BAD_REQUEST, "不支持的内容类型: " + content.audioType);
        }
        long albumId = Long.parseLong(content.audioId.trim());
        CatalogueFile.Album album = catalogue().album(albumId);
        if (album == null) {
            return Reply.fail(CODE_NOT_FOUND, "专辑已下架");
        }
        if (content.audioIndex < 0 || content.audioIndex >= album.tracks.size()) {
            return Reply.fail(CODE_NOT_FOUND, "节目不存在");
        }
        play(album, content.audioIndex);
        return Reply.changed("开始播放");
    }

    /**
     * Moves within the album now played; it stops at either end with a failed reply.
     */
    private Reply step(int delta) throws IOException {
        if (playing == null) {
            return Reply.fail(CODE_CONFLICT, "当前没有播放内容");
        }
        CatalogueFile.Album album = catalogue().album(playing.albumId);
        if (album == null) {
            return Reply.fail(CODE_NOT_FOUND, "专辑已下架");
        }
        int index = playing.index + delta;
        if (index < 0) {
            return Reply.fail(CODE_CONFLICT, "已经是第一个节目");
        }
        if (index >= album.tracks.size()) {
            return Reply.fail(CODE_CONFLICT, "已经是最后一个节目");
        }
        play(album, index);
        return Reply.changed(delta > 0 ? "下一个节目" : "上一个节目");
    }

    private void play(CatalogueFile.Album album, int index) {
        playing = Playing.of(album, index, PLAY_STATE_PLAYING);
        histories.put(album.id, History.of(album, index));
    }

    private CatalogueFile catalogue() throws IOException {
        String path = cataloguePath != null ? cataloguePath : System.getProperty(PROPERTY_CATALOGUE);
        if (path == null || path.isEmpty()) {
            throw new IOException("no catalogue: set " + PROPERTY_CATALOGUE);
        }
        return CatalogueFile.read(gson, path);
    }

    /**
     * The catalogue, or null when none is set or readable (a seed without it keeps what it can).
     */
    private CatalogueFile catalogueOrNull() {
        try {
            return catalogue();
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed(String seedPath) throws IOException {
        Seed seed;
        try {
            seed = gson.fromJson(new String(Files.readAllBytes(new File(seedPath).toPath()),
                    StandardCharsets.UTF_8), Seed.class);
        } catch (JsonParseException e) {
            throw new IOException("seed file malformed: " + seedPath + ": " + e.getMessage(), e);
        }
        if (seed == null) {
            return;
        }
        CatalogueFile catalogue = catalogueOrNull();
        if (seed.subscriptions != null) {
            String now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DATE_FORMAT);
            for (Subscription subscription : seed.subscriptions) {
                if (subscription == null || findSubscription(subscription.albumId) != null) {
                    continue;
                }
                CatalogueFile.Album album = catalogue == null ? null : catalogue.album(subscription.albumId);
                if (album != null) {
                    if (subscription.title == null) {
                        subscription.title = album.title;
                    }
                    if (subscription.anchor == null) {
                        subscription.anchor = album.anchor;
                    }
                    if (subscription.coverUrl == null) {
                        subscription.coverUrl = album.coverLarge();
                    }
                }
                if (subscription.subscribeDate == null) {
                    subscription.subscribeDate = now;
                } else {
                    // Fails early on a date the plug-in could not parse.
                    LocalDateTime.parse(subscription.subscribeDate, DATE_FORMAT);
                }
                subscription.sequence = ++subscribeSequence;
                subscriptions.add(subscription);
            }
        }
        if (catalogue == null) {
            return;
        }
        if (seed.history != null) {
            for (Seed.Position position : seed.history) {
                CatalogueFile.Album album = position == null ? null : catalogue.album(position.albumId);
                if (album != null && position.index >= 0 && position.index < album.tracks.size()) {
                    histories.put(album.id, History.of(album, position.index));
                }
            }
        }
        if (seed.playing != null) {
            CatalogueFile.Album album = catalogue.album(seed.playing.albumId);
            int index = seed.playing.index;
            if (album != null && index >= 0 && index < album.tracks.size()) {
                int state = seed.playing.playState == PLAY_STATE_PAUSED ? PLAY_STATE_PAUSED : PLAY_STATE_PLAYING;
                playing = Playing.of(album, index, state);
                histories.put(album.id, History.of(album, index));
            }
        }
    }

    // ---------------------------------------------------------------- models

    private static final class Reply {
        final int code;
        final String msg;
        final JsonElement data;
        final Map<String, JsonElement> extra = new LinkedHashMap<>();
        boolean mediaStateChanged;

        private Reply(int code, String msg, JsonElement data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        static Reply ok(String msg, JsonElement data) {
            return new Reply(CODE_SUCCESS, msg, data);
        }

        static Reply fail(int code, String msg) {
            return new Reply(code, msg, null);
        }

        /**
         * A success that changed what the speaker plays.
         */
        static Reply changed(String msg) {
            Reply reply = ok(msg, null);
            reply.mediaStateChanged = true;
            return reply;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("code", code);
            json.addProperty("msg", msg);
            if (data != null) {
                json.add("data", data);
            }
            for (Map.Entry<String, JsonElement> entry : extra.entrySet()) {
                json.add(entry.getKey(), entry.getValue());
            }
            return json;
        }
    }

    /** Also the shape of a subscription in the seed file and in the subscribe request. */
    private static final class Subscription {
        @SerializedName("albumId")
        long albumId;
        @SerializedName("title")
        String title;
        @SerializedName("anchor")
        String anchor;
        @SerializedName("coverUrl")
        String coverUrl;
        @SerializedName("subscribeDate")
        String subscribeDate;
        transient long sequence;

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("albumId", albumId);
            json.addProperty("title", title);
            json.addProperty("anchor", anchor);
            json.addProperty("coverUrl", coverUrl);
            json.addProperty("subscribeDate", subscribeDate);
            return json;
        }
    }

    private static final class History {
        long albumId;
        int index;
        long trackId;
        String trackTitle;
        String anchor;

        static History of(CatalogueFile.Album album, int index) {
            History history = new History();
            history.albumId = album.id;
            history.index = index;
            history.trackId = album.tracks.get(index).id;
            history.trackTitle = album.tracks.get(index).title;
            history.anchor = album.anchor;
            return history;
        }
    }

    private static final class Playing {
        long albumId;
        int index;
        long trackId;
        String title;
        String subTitle;
        String coverImg;
        int playState;

        static Playing of(CatalogueFile.Album album, int index, int playState) {
            CatalogueFile.Track track = album.tracks.get(index);
            Playing playing = new Playing();
            playing.albumId = album.id;
            playing.index = index;
            playing.trackId = track.id;
            playing.title = track.title;
            playing.subTitle = album.title;
            playing.coverImg = track.cover != null ? track.cover : album.coverLarge();
            playing.playState = playState;
            return playing;
        }
    }

    /** The body of push/device/control, as the plug-in's ControlBean is written by Gson. */
    private static final class ControlCommand {
        @SerializedName("type")
        int type;
        @SerializedName("action")
        Action action;
        @SerializedName("content")
        Content content;

        static final class Action {
            @SerializedName("action")
            int action;
        }

        static final class Content {
            @SerializedName("audioId")
            String audioId;
            @SerializedName("audioType")
            int audioType;
            @SerializedName("packageName")
            String packageName;
            @SerializedName("audioIndex")
            int audioIndex;
        }
    }

    private static final class Seed {
        @SerializedName("subscriptions")
        List<Subscription> subscriptions;
        @SerializedName("playing")
        Position playing;
        @SerializedName("history")
        List<Position> history;

        static final class Position {
            @SerializedName("albumId")
            long albumId;
            @SerializedName("index")
            int index;
            @SerializedName("playState")
            int playState;
        }
    }

    /**
     * The parts of the podcast catalogue file the speaker needs: albums with their tracks in
     * ascending order (the file the SDK stand-in answers from).
     */
    private static final class CatalogueFile {
        @SerializedName("albums")
        List<Album> albums;

        static final class Album {
            @SerializedName("id")
            long id;
            @SerializedName("title")
            String title;
            @SerializedName("anchor")
            String anchor;
            @SerializedName("cover")
            String cover;
            @SerializedName("cover_large")
            String coverLargeUrl;
            @SerializedName("tracks")
            List<Track> tracks;

            String coverLarge() {
                return coverLargeUrl != null ? coverLargeUrl : cover;
            }
        }

        static final class Track {
            @SerializedName("id")
            long id;
            @SerializedName("title")
            String title;
            @SerializedName("cover")
            String cover;
        }

        static CatalogueFile read(Gson gson, String path) throws IOException {
            CatalogueFile file;
            try {
                file = gson.fromJson(new String(Files.readAllBytes(new File(path).toPath()),
                        StandardCharsets.UTF_8), CatalogueFile.class);
            } catch (JsonParseException e) {
                throw new IOException("catalogue file malformed: " + path + ": " + e.getMessage(), e);
            }
            if (file == null) {
                file = new CatalogueFile();
            }
            if (file.albums == null) {
                file.albums = new ArrayList<>();
            }
            for (Album album : file.albums) {
                if (album != null && album.tracks == null) {
                    album.tracks = new ArrayList<>();
                }
            }
            return file;
        }

        /** The first album with the id, or null. */
        Album album(long id) {
            for (Album album : albums) {
                if (album != null && album.id == id) {
                    return album;
                }
            }
            return null;
        }
    }
}
