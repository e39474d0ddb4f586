package io.aida.plato.server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One API request as the routes see it: the method, the path under the organisation (or the
 * platform) as segments without empty ones and without ".json", the query, the body and the
 * signed-in user that the request headers name (null for a guest).
 */
final class ApiCall {

    final String method;
    final List<String> segments;
    final Map<String, String> query;
    final RequestBody body;
    final JSONObject user;
    final String deviceId;
    final String language;

    ApiCall(String method, List<String> segments, Map<String, String> query, RequestBody body, JSONObject user,
            String deviceId, String language) {
        this.method = method;
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
        this.query = query;
        this.body = body;
        this.user = user;
        this.deviceId = deviceId;
        this.language = language;
    }

    /**
     * Splits the path after the organisation: a leading "/", a trailing ".json" and empty segments
     * go; "feature_selections" followed by an empty feature id (feature_selections//analytics)
     * means the organisation itself, so both go.
     */
    static List<String> split(String rest) {
        String path = rest;
        if (path.endsWith(".json")) {
            path = path.substring(0, path.length() - ".json".length());
        }
        String[] raw = path.split("/", -1);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < raw.length; i++) {
            String segment = RequestBody.decode(raw[i]);
            if ("feature_selections".equals(segment) && i + 1 < raw.length && raw[i + 1].isEmpty()) {
                i++;
                continue;
            }
            if (!segment.isEmpty()) {
                out.add(segment);
            }
        }
        return out;
    }

    int size() {
        return segments.size();
    }

    String seg(int index) {
        int at = index < 0 ? segments.size() + index : index;
        return at >= 0 && at < segments.size() ? segments.get(at) : null;
    }

    String last() {
        return seg(-1);
    }

    /** The whole path, joined with "/". */
    String path() {
        return join(0, segments.size());
    }

    /** Segments [from, to) joined with "/". */
    String join(int from, int to) {
        StringBuilder out = new StringBuilder();
        for (int i = Math.max(0, from); i < Math.min(to, segments.size()); i++) {
            if (out.length() > 0) {
                out.append('/');
            }
            out.append(segments.get(i));
        }
        return out.toString();
    }

    /** The path without its last n segments. */
    String parent(int n) {
        return join(0, segments.size() - n);
    }

    String userId() {
        return user == null ? null : user.optString("id", null);
    }

    /** Who acts for likes and one-per-person answers: the user id, else "device:" + device id. */
    String actor() {
        String id = userId();
        if (id == null) {
            String bodyUser = body.first("user_id", "user");
            if (bodyUser != null) {
                return bodyUser;
            }
            String device = body.first("device_id");
            return "device:" + (device != null ? device : deviceId);
        }
        return id;
    }

    boolean is(String m) {
        return method.equalsIgnoreCase(m);
    }
}
