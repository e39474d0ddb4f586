package io.aida.plato.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * What the server answers: an HTTP status, a content type and the body bytes.
 */
final class Reply {

    final int status;
    final String contentType;
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(int status, Object json) {
        return new Reply(status, "application/json; charset=utf-8",
                String.valueOf(json).getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok(JSONObject json) {
        return json(200, json);
    }

    static Reply ok(JSONArray json) {
        return json(200, json);
    }

    static Reply error(int status, String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("error", message);
            error.put("status", status);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json(status, error);
    }

    static Reply notFound(String what) {
        return error(404, "Not found: " + what);
    }
}
