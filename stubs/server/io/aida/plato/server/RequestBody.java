package io.aida.plato.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields and files of one request body, sent as
 * application/x-www-form-urlencoded, multipart/form-data (fields and file parts) or JSON. Form and
 * multipart values are text; a JSON body keeps its JSON values. Repeated names (types[]=a&types[]=b)
 * keep every value.
 */
final class RequestBody {

    /** One uploaded file part. */
    static final class FilePart {
        final String field;
        final String fileName;
        final String contentType;
        final byte[] data;

        FilePart(String field, String fileName, String contentType, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final Map<String, List<Object>> fields = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();
    private JSONObject json;
    private JSONArray jsonArray;

    private RequestBody() {
    }

    /** The query string's parameters (the first value of each name). */
    static Map<String, String> query(String rawQuery) {
        RequestBody parsed = new RequestBody();
        if (rawQuery != null) {
            parsed.readForm(rawQuery);
        }
        Map<String, String> out = new LinkedHashMap<>();
        for (String name : parsed.fields.keySet()) {
            out.put(name, parsed.get(name));
        }
        return out;
    }

    static RequestBody parse(String contentType, InputStream in) throws IOException {
        RequestBody body = new RequestBody();
        byte[] bytes = readAll(in);
        if (bytes.length == 0) {
            return body;
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            body.readMultipart(bytes, boundaryOf(contentType));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            body.readForm(new String(bytes, StandardCharsets.UTF_8));
        } else {
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                body.readJson(text);
            } else if (text.contains("=")) {
                body.readForm(text);
            }
        }
        return body;
    }

    /** The text of a field (the first value), or null. JSON values are given as their text. */
    String get(String name) {
        List<Object> values = fields.get(name);
        if (values == null || values.isEmpty() || values.get(0) == null || values.get(0) == JSONObject.NULL) {
            return null;
        }
        return String.valueOf(values.get(0));
    }

    /** The first non-empty of the named fields, or null. */
    String first(String... names) {
        for (String name : names) {
            String value = get(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /** Every value of a field, as text (e.g. all "types[]"). */
    List<String> all(String name) {
        List<String> out = new ArrayList<>();
        List<Object> values = fields.get(name);
        if (values != null) {
            for (Object value : values) {
                if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    for (int i = 0; i < array.length(); i++) {
                        out.add(array.optString(i));
                    }
                } else if (value != null) {
                    out.add(String.valueOf(value));
                }
            }
        }
        return out;
    }

    boolean has(String name) {
        return fields.containsKey(name);
    }

    List<FilePart> files() {
        return files;
    }

    /** The JSON object body, or null when the body was not a JSON object. */
    JSONObject json() {
        return json;
    }

    /** The JSON array body, or null. */
    JSONArray jsonArray() {
        return jsonArray;
    }

    /**
     * The fields as one JSON object, ready to merge into an item: JSON values stay as they are;
     * text that holds a JSON object or array (e.g. additional_fields, data_points) becomes that
     * JSON; a name ending in "[]" becomes an array under the bare name.
     */
    JSONObject toJson() {
        JSONObject out = new JSONObject();
        try {
            for (Map.Entry<String, List<Object>> entry : fields.entrySet()) {
                String name = entry.getKey();
                List<Object> values = entry.getValue();
                if (name.endsWith("[]")) {
                    JSONArray array = new JSONArray();
                    for (Object value : values) {
                        array.put(value);
                    }
                    out.put(name.substring(0, name.length() - 2), array);
                } else {
                    out.put(name, decodeJsonText(values.get(0)));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static Object decodeJsonText(Object value) {
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                if (text.startsWith("{") && text.endsWith("}")) {
                    return new JSONObject(text);
                }
                if (text.startsWith("[") && text.endsWith("]")) {
                    return new JSONArray(text);
                }
            } catch (JSONException e) {
                return value;
            }
        }
        return value == null ? JSONObject.NULL : value;
    }

    private void add(String name, Object value) {
        List<Object> values = fields.get(name);
        if (values == null) {
            values = new ArrayList<>();
            fields.put(name, values);
        }
        values.add(value);
    }

    private void readForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(name), decode(value));
        }
    }

    private void readJson(String text) {
        try {
            if (text.startsWith("[")) {
                jsonArray = new JSONArray(text);
                return;
            }
            json = new JSONObject(text);
            JSONArray names = json.names();
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    String name = names.getString(i);
                    add(name, json.get(name));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Body is not valid JSON: " + e.getMessage());
        }
    }

    private void readMultipart(byte[] bytes, String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(bytes, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            // "--" after the delimiter closes the body
            if (partStart + 1 < bytes.length && bytes[partStart] == '-' && bytes[partStart + 1] == '-') {
                break;
            }
            partStart = skipLineBreak(bytes, partStart);
            int next = indexOf(bytes, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int partEnd = next;
            // the line break before the next delimiter belongs to the framing
            if (partEnd >= 2 && bytes[partEnd - 2] == '\r' && bytes[partEnd - 1] == '\n') {
                partEnd -= 2;
            } else if (partEnd >= 1 && bytes[partEnd - 1] == '\n') {
                partEnd -= 1;
            }
            readPart(bytes, partStart, partEnd);
            start = next;
        }
    }

    private void readPart(byte[] bytes, int from, int to) {
        int headerEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
        int bodyStart = headerEnd + 4;
        if (headerEnd < 0 || headerEnd > to) {
            headerEnd = indexOf(bytes, "\n\n".getBytes(StandardCharsets.ISO_8859_1), from);
            bodyStart = headerEnd + 2;
            if (headerEnd < 0 || headerEnd > to) {
                return;
            }
        }
        String headers = new String(bytes, from, headerEnd - from, StandardCharsets.UTF_8);
        String name = null;
        String fileName = null;
        String partType = null;
        for (String line : headers.split("\r?\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = headerParam(line, "name");
                fileName = headerParam(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                partType = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) {
            return;
        }
        byte[] data = new byte[Math.max(0, to - bodyStart)];
        System.arraycopy(bytes, bodyStart, data, 0, data.length);
        if (fileName != null) {
            files.add(new FilePart(name, fileName, partType, data));
        } else {
            add(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String headerParam(String line, String param) {
        String lower = line.toLowerCase();
        String key = param + "=";
        int index = 0;
        while (true) {
            index = lower.indexOf(key, index);
            if (index < 0) {
                return null;
            }
            char before = index == 0 ? ' ' : lower.charAt(index - 1);
            // "name=" must not match the tail of "filename="
            if (before == ' ' || before == ';') {
                break;
            }
            index += key.length();
        }
        int valueStart = index + key.length();
        if (valueStart < line.length() && line.charAt(valueStart) == '"') {
            int end = line.indexOf('"', valueStart + 1);
            return line.substring(valueStart + 1, end < 0 ? line.length() : end);
        }
        int end = line.indexOf(';', valueStart);
        return line.substring(valueStart, end < 0 ? line.length() : end).trim();
    }

    private static String boundaryOf(String contentType) {
        for (String part : contentType.split(";")) {
            String trimmed = part.trim();
            if (trimmed.toLowerCase().startsWith("boundary=")) {
                String value = trimmed.substring("boundary=".length());
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int skipLineBreak(byte[] bytes, int index) {
        if (index < bytes.length && bytes[index] == '\r') {
            index++;
        }
        if (index < bytes.length && bytes[index] == '\n') {
            index++;
        }
        return index;
    }

    private static int indexOf(byte[] bytes, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= bytes.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (bytes[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
