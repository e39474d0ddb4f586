package io.aida.plato.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement for the app's server, for tests and runs: the JDK's
 * com.sun.net.httpserver on 127.0.0.1 and a free port, serving the paths the app calls
 * (AppConfig.baseUrl + "/platforms/P/domains/D/organisations/O...") from a store that it reads
 * and writes, seeded from one data file (sample-event.json beside this package by default). It
 * also serves the images and documents the data names under /files/ (generated placeholder PNGs
 * and PDFs, and the files uploaded to it). Start it, then point AppConfig.baseUrl at
 * {@link #baseUrl()}; the read accessors let a test check what the app sent.
 */
public final class ReplacementServer {

    private static final Pattern ORGANISATION = Pattern.compile(
            "/platforms/([^/]+)/domains/([^/]+)/organisations/([^/]+?)(\\.json)?(/.*)?");
    private static final Pattern PLATFORM = Pattern.compile("/platforms/([^/]+)/(.+)");

    private final String dataText;
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;
    private ServerStore store;
    private Routes routes;
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());
    /** Each exchange as it ended: "METHOD /path?query -> status, N bytes" or what cut it short. */
    private final List<String> answerLog = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Integer> counts = new HashMap<>();

    private ReplacementServer(String dataText) {
        this.dataText = dataText;
    }

    /** Starts a server seeded from the bundled sample-event.json on a free port. */
    public static ReplacementServer start() {
        return startWith(readDefaultData());
    }

    /** Starts a server seeded from this data file on a free port. */
    public static ReplacementServer start(File dataFile) {
        try {
            return startWith(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + dataFile, e);
        }
    }

    private static ReplacementServer startWith(String dataText) {
        ReplacementServer server = new ReplacementServer(dataText);
        server.open();
        return server;
    }

    private void open() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Can't open the replacement server", e);
        }
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = ServerStore.load(dataText, baseUrl);
        routes = new Routes(store, baseUrl);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "replacement-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** "http://127.0.0.1:PORT", the value for AppConfig.baseUrl. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    // ---- read accessors for tests ------------------------------------------------------------

    public String platformId() {
        return store.platformId;
    }

    public String domainId() {
        return store.domainId;
    }

    public String organisationId() {
        return store.organisationId;
    }

    /** A copy of the organisation config (B.json). */
    public JSONObject config() {
        return store.configCopy();
    }

    /**
     * Puts each top-level key of fields into the organisation config, as the organisers would edit
     * the event (later B.json requests answer the changed config), and returns a copy of it.
     */
    public JSONObject updateConfig(JSONObject fields) {
        return store.updateConfig(ServerStore.copy(fields));
    }

    /**
     * A copy of one stored item. collectionPath is the path under the organisation without
     * ".json", e.g. "users", "notifications", "feature_selections/12/posts",
     * "feature_selections/12/posts/7/comments", "slot_requests"; platform collections start with
     * "platform:" ("platform:authors").
     */
    public JSONObject find(String collectionPath, String id) {
        return ServerStore.copy(store.find(collectionPath, id));
    }

    /** Copies of a collection's items in stored order (empty when there is none). */
    public List<JSONObject> list(String collectionPath) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : store.snapshot(collectionPath)) {
            out.add(ServerStore.copy(item));
        }
        return out;
    }

    /**
     * Adds an item to a collection as the organisers would (an id and created_at are given when
     * missing) and returns a copy.
     */
    public JSONObject add(String collectionPath, JSONObject item) {
        return ServerStore.copy(store.create(collectionPath, ServerStore.copy(item)));
    }

    /**
     * Changes a stored item as the organisers would (e.g. {"status": 1} accepts a slot request,
     * {"is_published": true} publishes) and returns a copy, or null when there is no such item.
     */
    public JSONObject update(String collectionPath, String id, JSONObject fields) {
        return ServerStore.copy(store.update(collectionPath, id, ServerStore.copy(fields)));
    }

    /**
     * Deletes a stored item as the organisers would and returns a copy of it, or null when there
     * is no such item.
     */
    public JSONObject remove(String collectionPath, String id) {
        return ServerStore.copy(store.delete(collectionPath, id));
    }

    /** Every collection path the store holds. */
    public List<String> collections() {
        return new ArrayList<>(store.collectionPaths());
    }

    /** A copy of the user with this email, or null. */
    public JSONObject findUserByEmail(String email) {
        return ServerStore.copy(store.findBy(Routes.USERS, "email", email));
    }

    /** The code that the last request_reset_password.json for this email made, or null. */
    public String resetCode(String email) {
        return store.resetCode(email);
    }

    /** Whether the user (or "device:ID" for a guest) likes the item at collectionPath/id. */
    public boolean likes(String collectionPath, String id, String userId) {
        return store.likes(collectionPath + "/" + id, userId);
    }

    /**
     * How many requests reached this path (under the organisation, without ".json" and empty
     * segments, e.g. "feature_selections/12/polls/published", "users/email_auth"; "" for the
     * config B.json; "files/NAME" for files; a platform path as "platform:authors/email_auth").
     */
    public int requestCount(String path) {
        synchronized (counts) {
            Integer count = counts.get(path);
            return count == null ? 0 : count;
        }
    }

    /** Every request so far, as "METHOD /path?query", oldest first. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Every exchange that ended so far, oldest first, as "METHOD /path?query -> status, N bytes". */
    public List<String> answers() {
        synchronized (answerLog) {
            return new ArrayList<>(answerLog);
        }
    }

    /** The bytes the server would answer for /files/NAME (an upload or a placeholder), or null. */
    public byte[] file(String name) {
        Reply reply = fileReply(name);
        return reply.status == 200 ? reply.body : null;
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (IllegalArgumentException e) {
            reply = Reply.error(400, String.valueOf(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        // no kept-alive sockets: a client's pool never holds one to a server that a run has stopped
        exchange.getResponseHeaders().set("Connection", "close");
        if (reply.contentType.startsWith("application/json")) {
            // every answer comes from the store as it is now: no client cache may replay it
            exchange.getResponseHeaders().set("Cache-Control", "no-store");
        }
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        String answer = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status
                + ", " + (head ? 0 : reply.body.length) + " bytes";
        try {
            exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
            if (!head && reply.body.length > 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(reply.body);
                out.close();
            }
            exchange.close();
        } catch (IOException | RuntimeException e) {
            answerLog.add(answer + ", not sent: " + e);
            throw e;
        }
        answerLog.add(answer);
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod().toUpperCase(Locale.US);
        String rawPath = exchange.getRequestURI().getRawPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        requestLog.add(method + " " + rawPath + (rawQuery == null ? "" : "?" + rawQuery));
        Map<String, String> query = RequestBody.query(rawQuery);
        RequestBody body = RequestBody.parse(exchange.getRequestHeaders().getFirst("Content-Type"),
                exchange.getRequestBody());

        if (rawPath.startsWith("/files/")) {
            String name = RequestBody.decode(rawPath.substring("/files/".length()));
            count("files/" + name);
            return fileReply(name);
        }
        Matcher organisation = ORGANISATION.matcher(rawPath);
        if (organisation.matches()) {
            if (!store.isOrganisation(RequestBody.decode(organisation.group(1)),
                    RequestBody.decode(organisation.group(2)), RequestBody.decode(organisation.group(3)))) {
                return Reply.notFound("organisation " + rawPath);
            }
            String rest = organisation.group(5);
            if (rest == null) {
                count("");
                return method.equals("GET") ? routes.config(exchange.getRequestHeaders().getFirst("X-Language"))
                        : Reply.error(405, method + " on the config");
            }
            ApiCall call = new ApiCall(method, ApiCall.split(rest), query, body, user(exchange),
                    exchange.getRequestHeaders().getFirst("X-Device-Id"),
                    exchange.getRequestHeaders().getFirst("X-Language"));
            count(call.path());
            synchronized (store) {
                return routes.organisation(call);
            }
        }
        Matcher platform = PLATFORM.matcher(rawPath);
        if (platform.matches() && store.platformId.equals(RequestBody.decode(platform.group(1)))) {
            ApiCall call = new ApiCall(method, ApiCall.split(platform.group(2)), query, body, user(exchange),
                    exchange.getRequestHeaders().getFirst("X-Device-Id"),
                    exchange.getRequestHeaders().getFirst("X-Language"));
            count(ServerStore.PLATFORM + call.path());
            synchronized (store) {
                return routes.platform(call);
            }
        }
        return Reply.notFound(rawPath);
    }

    /**
     * The signed-in user that the headers name (X-User-Id, checked against X-Auth-Token when that
     * is sent; or the user holding the X-Auth-Token alone), or null for a guest.
     */
    private JSONObject user(HttpExchange exchange) {
        String id = exchange.getRequestHeaders().getFirst("X-User-Id");
        String token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
        JSONObject user = null;
        if (id != null && !id.isEmpty()) {
            user = store.find(Routes.USERS, id);
        } else if (token != null && !token.isEmpty()) {
            user = store.findBy(Routes.USERS, "auth_token", token);
        }
        if (user != null && token != null && !token.isEmpty() && !token.equals(user.optString("auth_token", null))) {
            return null;
        }
        return user;
    }

    private void count(String path) {
        synchronized (counts) {
            Integer count = counts.get(path);
            counts.put(path, count == null ? 1 : count + 1);
        }
    }

    /**
     * An uploaded file, else a file the data's "files" describes ({"type": "png", "color":
     * "#RRGGBB", "width", "height"}, {"type": "pdf", "title"} or {"type": "html", "text"}), else a placeholder by extension
     * (.png/.jpg/.jpeg/.gif/.webp: a 64x64 PNG coloured by name; .pdf: a PDF titled with the name).
     */
    private Reply fileReply(String name) {
        ServerStore.StoredFile upload = store.upload(name);
        if (upload != null) {
            return new Reply(200, upload.contentType, upload.data);
        }
        JSONObject spec = store.fileSpec(name);
        String lower = name.toLowerCase(Locale.US);
        String type = spec != null ? spec.optString("type", "") : "";
        if (type.isEmpty()) {
            if (lower.endsWith(".pdf")) {
                type = "pdf";
            } else if (lower.matches(".*\\.(png|jpe?g|gif|webp)")) {
                type = "png";
            }
        }
        if ("png".equals(type)) {
            int width = spec != null ? spec.optInt("width", 64) : 64;
            int height = spec != null ? spec.optInt("height", 64) : 64;
            int colour = spec != null && spec.has("color")
                    ? Placeholders.parseColour(spec.optString("color")) : Placeholders.colourFor(name);
            return new Reply(200, "image/png", Placeholders.png(width, height, colour));
        }
        if ("html".equals(type) && spec != null) {
            return new Reply(200, "text/html; charset=utf-8", spec.optString("text", "").getBytes(StandardCharsets.UTF_8));
        }
        if ("pdf".equals(type)) {
            String title = spec != null ? spec.optString("title", name) : name;
            return new Reply(200, "application/pdf", Placeholders.pdf(title));
        }
        return Reply.notFound("file " + name);
    }

    private static String readDefaultData() {
        InputStream in = ReplacementServer.class.getResourceAsStream("/sample-event.json");
        try {
            if (in == null) {
                File file = findDefaultDataFile();
                if (file == null) {
                    throw new IllegalStateException("sample-event.json is neither on the class path nor under stubs/server");
                }
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Can't read sample-event.json", e);
        }
    }

    /** stubs/server/sample-event.json from the working directory or one of its parents. */
    private static File findDefaultDataFile() {
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/server/sample-event.json");
            if (candidate.isFile()) {
                return candidate;
            }
            dir = dir.getParentFile();
        }
        return null;
    }

    /** Starts the server (optionally from the data file given) and prints its base URL. */
    public static void main(String[] args) throws InterruptedException {
        ReplacementServer server = args.length > 0 ? start(new File(args[0])) : start();
        System.out.println(server.baseUrl());
        System.out.println(server.baseUrl() + "/platforms/" + server.platformId() + "/domains/" + server.domainId()
                + "/organisations/" + server.organisationId() + ".json");
        Thread.currentThread().join();
    }
}
