// Stand-in for the vendor backend (com.zenlevik.api: FmService, PushService) and for the speaker
// behind it: a small HTTP server on 127.0.0.1 that keeps subscriptions, play history and the
// speaker's current track in memory. Needs only the JDK and Gson.
package com.zenlevik.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend the plug-in reaches through {@code zenlevik.api.baseUrl}. Every reply is HTTP 200
 * with {"code":0,"msg":"..."} (code 0 success, anything else a failure explained by msg) plus
 * "data" where the call has data; an unknown path gives HTTP 404, a request it cannot serve
 * HTTP 500.
 *
 * <pre>
 * GET    fm/subscribe/list?page=1&amp;limit=15  data: [{albumId,title,anchor,coverUrl,subscribeDate}]
 *                                          newest subscription first,
 *                                          page: {page,limit,totalCount,totalPages}
 * GET    fm/subscribe/state/{albumId}      data: {albumId,subscribed}
 * POST   fm/subscribe                      body {"album":{albumId,title,anchor,coverUrl}};
 *                                          fails when the album is subscribed already
 * DELETE fm/subscribe/{albumId}            fails with a message when the album is not subscribed
 * GET    fm/history/{albumId}              data: {albumId,index,trackId,trackTitle,anchor};
 *                                          fails when nothing of the album was played
 * GET    fm/track/current                  data: {title,subTitle,coverImg,playState,extra};
 *                                          playState 0 playing, 1 paused, -1 nothing played yet;
 *                                          extra is JSON text {"albumId":"1001","trackId":"100101"}
 * POST   push/device/control               body {"type":1,"action":{"action":0},"content":{
 *                                          "audioId":"1001","audioType":2,"audioIndex":4,...}}
 *                                          action 0 plays track audioIndex (0-based, ascending
 *                                          order) of album audioId, 2 next, 3 previous (both
 *                                          fail at the album's ends), 4 toggles play and pause
 * </pre>
 *
 * Track titles, the album's anchor and covers come from the podcast catalogue JSON (the file of
 * the SDK stand-in) named by the system property {@value #PROPERTY_CATALOGUE}, read when needed.
 *
 * <p>The seed file given to {@link #start(int, String)} fills the state at start; every part may
 * be left out:
 * <pre>
 * {
 *   "subscriptions": [{"albumId": 1001, "title": "...", "anchor": "...", "coverUrl": "url",
 *                      "subscribeDate": "2019-03-01T08:30:00"}],
 *   "playing": {"albumId": 1001, "index": 2, "playState": 1},
 *   "history": [{"albumId": 1002, "index": 5}]
 * }
 * </pre>
 * A subscription without title, anchor or cover takes them from the catalogue when it has the
 * album; without a date it is dated at the start.
 */
public final class FmBackendServer {

    private static final String PROPERTY_CATALOGUE = "ximalaya.catalogue";

    /** The broadcast the host sends to the plug-in when the speaker's play state changed. */
    private static final String ACTION_SYNC_MEDIA_STATE = "action.stockholm.plugin.sync.media.state";

    private static final int CODE_SUCCESS = 0;
    private static final int CODE_BAD_REQUEST = 400;
    private static final int CODE_NOT_FOUND = 404;
    private static final int CODE_CONFLICT = 409;
    private static final int CODE_SERVER_ERROR = 500;

    private static final int PLAY_STATE_PLAYING = 0;
    private static final int PLAY_STATE_PAUSED = 1;
    private static final int PLAY_STATE_NONE = -1;

    private static final int ACTION_PLAY = 0;
    private static final int ACTION_NEXT = 2;
    private static final int ACTION_PREVIOUS = 3;
    private static final int ACTION_TOGGLE = 4;

    private static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * Told the host's broadcast action after the backend would have pushed to the host, i.e.
     * after the speaker's play state changed. Called on the server's thread.
     */
    public interface PushListener {
        void onPush(String action);
    }

    private static final Gson GSON = new Gson();
    private final Object lock = new Object();

    private HttpServer server;
    private String baseUrl;
    private volatile PushListener pushListener;

    // State, guarded by lock.
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Map<Long, History> histories = new HashMap<>();
    private Playing playing;

    /**
     * @param port     0 for a free port
     * @param seedPath seed JSON file
     * @return the base URL, e.g. "http://127.0.0.1:41234/"
     */
    public String start(int port, String seedPath) throws IOException {
        loadSeed(seedPath);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        int status = 200;
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            reply = route(method, path.split("/"), exchange);
            if (reply == null) {
                status = 404;
                reply = Reply.fail(CODE_NOT_FOUND, "no such path: " + method + " /" + path);
            }
        } catch (IOException | RuntimeException e) {
            status = 500;
            reply = Reply.fail(CODE_SERVER_ERROR, "server error: " + e);
        }
        byte[] body = GSON.toJson(reply.toJson()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        PushListener listener = pushListener;
        if (reply.mediaStateChanged && listener != null) {
            listener.onPush(ACTION_SYNC_MEDIA_STATE);
        }
    }

    /**
     * Null for an unknown path.
     */
    private Reply route(String method, String[] parts, HttpExchange exchange) throws IOException {
        if (parts.length == 3 && "fm".equals(parts[0]) && "subscribe".equals(parts[1])
                && "list".equals(parts[2]) && "GET".equals(method)) {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            return subscriptionList(Integer.parseInt(query.get("page")), Integer.parseInt(query.get("limit")));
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

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return params;
    }

    // ---------------------------------------------------------------- subscriptions

    private Reply subscriptionList(int page, int limit) {
        synchronized (lock) {
            List<Subscription> sorted = new ArrayList<>(subscriptions);
            sorted.sort(Comparator.comparing((Subscription s) -> s.subscribeDate).reversed());
            int totalCount = sorted.size();
            JsonArray data = new JsonArray();
            int from = (page - 1) * limit;
            for (int i = from; i < Math.min(totalCount, from + limit); i++) {
                data.add(GSON.toJsonTree(sorted.get(i)));
            }
            JsonObject pageJson = new JsonObject();
            pageJson.addProperty("page", page);
            pageJson.addProperty("limit", limit);
            pageJson.addProperty("totalCount", totalCount);
            pageJson.addProperty("totalPages", (totalCount + limit - 1) / limit);
            Reply reply = Reply.ok("", data);
            reply.page = pageJson;
            return reply;
        }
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
        Subscription album = GSON.fromJson(body.get("album"), Subscription.class);
        synchronized (lock) {
            if (findSubscription(album.albumId) != null) {
                return Reply.fail(CODE_CONFLICT, "已经订阅过该专辑");
            }
            album.subscribeDate = nextSubscribeDate();
            subscriptions.add(album);
        }
        return Reply.ok("订阅成功", null);
    }

    /**
     * Now, to the second, but never before the newest subscription (seed dates may lie ahead),
     * so the new album sorts first.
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
            return Reply.ok("", GSON.toJsonTree(history));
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
            data.addProperty("extra", GSON.toJson(extra));
            return Reply.ok("", data);
        }
    }

    // ---------------------------------------------------------------- the speaker

    private Reply control(JsonObject body) throws IOException {
        ControlCommand command = GSON.fromJson(body, ControlCommand.class);
        synchronized (lock) {
            switch (command.action.action) {
                case ACTION_PLAY:
                    play(catalogue().album(Long.parseLong(command.content.audioId)), command.content.audioIndex);
                    return Reply.changed("开始播放");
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
    }

    /**
     * Moves within the album now played; it stops at either end with a failed reply.
     */
    private Reply step(int delta) throws IOException {
        if (playing == null) {
            return Reply.fail(CODE_CONFLICT, "当前没有播放内容");
        }
        CatalogueFile.Album album = catalogue().album(playing.albumId);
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
        return GSON.fromJson(new String(Files.readAllBytes(new File(System.getProperty(PROPERTY_CATALOGUE)).toPath()),
                StandardCharsets.UTF_8), CatalogueFile.class);
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed(String seedPath) throws IOException {
        Seed seed = GSON.fromJson(new String(Files.readAllBytes(new File(seedPath).toPath()),
                StandardCharsets.UTF_8), Seed.class);
        CatalogueFile catalogue = catalogue();
        if (seed.subscriptions != null) {
            String now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DATE_FORMAT);
            for (Subscription subscription : seed.subscriptions) {
                CatalogueFile.Album album = catalogue.album(subscription.albumId);
                if (album != null) {
                    if (subscription.title == null) {
                        subscription.title = album.title;
                    }
                    if (subscription.anchor == null) {
                        subscription.anchor = album.anchor;
                    }
                    if (subscription.coverUrl == null) {
                        subscription.coverUrl = album.cover;
                    }
                }
                if (subscription.subscribeDate == null) {
                    subscription.subscribeDate = now;
                }
                subscriptions.add(subscription);
            }
        }
        if (seed.history != null) {
            for (Seed.Position position : seed.history) {
                CatalogueFile.Album album = catalogue.album(position.albumId);
                histories.put(album.id, History.of(album, position.index));
            }
        }
        if (seed.playing != null) {
            CatalogueFile.Album album = catalogue.album(seed.playing.albumId);
            play(album, seed.playing.index);
            playing.playState = seed.playing.playState;
        }
    }

    // ---------------------------------------------------------------- models

    private static final class Reply {
        final int code;
        final String msg;
        final JsonElement data;
        /** The paging of the subscription list, beside its data. */
        JsonObject page;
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
            if (page != null) {
                json.add("page", page);
            }
            return json;
        }
    }

    /** A subscription as the list shows it; also its shape in the seed file and the subscribe request. */
    private static final class Subscription {
        long albumId;
        String title;
        String anchor;
        String coverUrl;
        String subscribeDate;
    }

    /** The last track played in an album, as fm/history shows it. */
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
            playing.coverImg = album.cover;
            playing.playState = playState;
            return playing;
        }
    }

    /** The parts of push/device/control's body (the plug-in's ControlBean) the speaker reads. */
    private static final class ControlCommand {
        Action action;
        Content content;

        static final class Action {
            int action;
        }

        static final class Content {
            String audioId;
            int audioIndex;
        }
    }

    private static final class Seed {
        List<Subscription> subscriptions;
        Position playing;
        List<Position> history;

        static final class Position {
            long albumId;
            int index;
            int playState;
        }
    }

    /**
     * The parts of the podcast catalogue file the speaker needs: albums with their tracks in
     * ascending order (the file the SDK stand-in answers from).
     */
    private static final class CatalogueFile {
        List<Album> albums;

        static final class Album {
            long id;
            String title;
            String anchor;
            String cover;
            List<Track> tracks;
        }

        static final class Track {
            long id;
            String title;
        }

        /** The album with the id, or null. */
        Album album(long id) {
            for (Album album : albums) {
                if (album.id == id) {
                    return album;
                }
            }
            return null;
        }
    }
}
