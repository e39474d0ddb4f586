package io.aida.plato.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The replacement server's data, read and written by every request: the organisation config and
 * collections of JSON items keyed by their path under the organisation (e.g. "users",
 * "notifications", "feature_selections/12/posts", "feature_selections/12/posts/7/comments"), or
 * under the platform with the prefix {@link #PLATFORM} ("platform:authors"). It also holds who
 * liked what, the password/PIN reset codes and the uploaded files. Seeded from one JSON data file
 * (see sample-event.json). All methods are synchronized on the store.
 */
final class ServerStore {

    static final String PLATFORM = "platform:";

    /** Numeric cursors from here on are epoch seconds (1973 onwards); smaller ones are ids. */
    private static final long EPOCH_SECONDS_FROM = 100000000L;

    /** An uploaded file, served back under /files/uploads/. */
    static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    final String platformId;
    final String domainId;
    final String organisationId;
    private JSONObject config;
    private JSONObject translations;
    private final Map<String, List<JSONObject>> collections = new LinkedHashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, StoredFile> uploads = new HashMap<>();
    private final Map<String, JSONObject> fileSpecs = new HashMap<>();
    private long nextId = 1000;

    private ServerStore(String platformId, String domainId, String organisationId) {
        this.platformId = platformId;
        this.domainId = domainId;
        this.organisationId = organisationId;
    }

    /**
     * Reads the data file's text. Every "{baseUrl}" in it is first replaced by the server's base URL,
     * so the data can name the server's own /files/ URLs, and every {today}, {today+N}, {today-N}
     * by a date, so the sample event always runs around the day it is started.
     */
    static ServerStore load(String dataText, String baseUrl) {
        try {
            JSONObject data = new JSONObject(expandDays(dataText.replace("{baseUrl}", baseUrl)));
            ServerStore store = new ServerStore(data.getString("platform_id"), data.getString("domain_id"),
                    data.getString("organisation_id"));
            store.config = data.getJSONObject("config");
            store.translations = data.optJSONObject("translations");
            readCollections(store, data.optJSONObject("collections"), "");
            readCollections(store, data.optJSONObject("platform_collections"), PLATFORM);
            JSONObject files = data.optJSONObject("files");
            if (files != null) {
                for (String name : keys(files)) {
                    store.fileSpecs.put(name, files.getJSONObject(name));
                }
            }
            return store;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad server data file: " + e.getMessage(), e);
        }
    }

    private static final java.util.regex.Pattern DAY = java.util.regex.Pattern.compile("\\{(today|now)([+-]\\d+)?m?\\}");

    /**
     * Replaces {today}, {today+N} and {today-N} by the UTC date (yyyy-MM-dd) N days from now, and
     * {now-Nm} by the time (yyyy-MM-ddTHH:mm:ssZ) N minutes before now, so past items stay in the
     * past at any hour.
     */
    static String expandDays(String text) {
        java.util.regex.Matcher matcher = DAY.matcher(text);
        StringBuffer out = new StringBuffer();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        while (matcher.find()) {
            int offset = matcher.group(2) == null ? 0 : Integer.parseInt(matcher.group(2).replace("+", ""));
            matcher.appendReplacement(out, "now".equals(matcher.group(1)) ? format(new Date(now + offset * 60000L))
                    : day.format(new Date(now + offset * 86400000L)));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    private static void readCollections(ServerStore store, JSONObject collections, String prefix) throws JSONException {
        if (collections == null) {
            return;
        }
        for (String path : keys(collections)) {
            JSONArray items = collections.getJSONArray(path);
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.has("id")) {
                    // ids are text throughout
                    String id = item.getString("id");
                    item.put("id", id);
                    store.noteId(id);
                }
                list.add(item);
            }
            store.collections.put(prefix + path, list);
        }
    }

    static List<String> keys(JSONObject object) {
        List<String> names = new ArrayList<>();
        java.util.Iterator<String> it = object.keys();
        while (it.hasNext()) {
            names.add(it.next());
        }
        return names;
    }

    private void noteId(String id) {
        try {
            long value = Long.parseLong(id);
            if (value >= nextId) {
                nextId = value + 1;
            }
        } catch (NumberFormatException ignored) {
            // non-numeric ids don't take part in numbering
        }
    }

    boolean isOrganisation(String platform, String domain, String organisation) {
        return platformId.equals(platform) && domainId.equals(domain) && organisationId.equals(organisation);
    }

    synchronized JSONObject config() {
        return config;
    }

    /** A copy of the config taken under the store's lock (a test may be changing it). */
    synchronized JSONObject configCopy() {
        return copy(config);
    }

    /**
     * The config in a language: a copy whose strings and feature titles are replaced by the data
     * file's texts for that language (under "translations"); the first language's where it has none.
     */
    synchronized JSONObject configCopy(String language) {
        JSONObject copy = copy(config);
        JSONObject texts = translations == null || language == null ? null : translations.optJSONObject(language);
        if (texts != null) {
            try {
                JSONObject strings = copy.getJSONObject("strings");
                JSONObject translated = texts.getJSONObject("strings");
                for (String key : keys(translated)) {
                    strings.put(key, translated.get(key));
                }
                translateTitles(copy.getJSONArray("features"), texts.getJSONObject("features"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return copy;
    }

    private static void translateTitles(JSONArray features, JSONObject titles) throws JSONException {
        for (int i = 0; i < features.length(); i++) {
            JSONObject feature = features.getJSONObject(i);
            feature.put("title", titles.optString(feature.optString("id"), feature.optString("title")));
            if (feature.has("features")) {
                translateTitles(feature.getJSONArray("features"), titles);
            }
        }
    }

    /** Puts each top-level key of fields into the config, as the organisers would edit it. */
    synchronized JSONObject updateConfig(JSONObject fields) {
        try {
            for (String key : keys(fields)) {
                config.put(key, fields.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return copy(config);
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- collections -------------------------------------------------------------------------

    synchronized boolean hasCollection(String path) {
        return collections.containsKey(path);
    }

    synchronized Set<String> collectionPaths() {
        return new LinkedHashSet<>(collections.keySet());
    }

    /** The live item list at path, created empty when missing. */
    synchronized List<JSONObject> items(String path) {
        List<JSONObject> list = collections.get(path);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(path, list);
        }
        return list;
    }

    /** A copy of the item list at path (empty when there is none). */
    synchronized List<JSONObject> snapshot(String path) {
        List<JSONObject> list = collections.get(path);
        return list == null ? new ArrayList<JSONObject>() : new ArrayList<>(list);
    }

    synchronized JSONObject find(String path, String id) {
        List<JSONObject> list = collections.get(path);
        if (list == null || id == null) {
            return null;
        }
        for (JSONObject item : list) {
            if (id.equals(item.optString("id", null))) {
                return item;
            }
        }
        return null;
    }

    /** The first item of the collection whose key has this value (compared as text), or null. */
    synchronized JSONObject findBy(String path, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject item : snapshot(path)) {
            if (!item.isNull(key) && value.equalsIgnoreCase(item.optString(key))) {
                return item;
            }
        }
        return null;
    }

    /**
     * Adds an item: it gets a new id unless it has one, and created_at/updated_at now unless set.
     */
    synchronized JSONObject create(String path, JSONObject fields) {
        try {
            if (!fields.has("id") || fields.isNull("id") || fields.optString("id").isEmpty()) {
                fields.put("id", newId());
            } else {
                fields.put("id", fields.getString("id"));
                noteId(fields.getString("id"));
            }
            if (!fields.has("created_at")) {
                fields.put("created_at", now());
            }
            fields.put("updated_at", now());
            items(path).add(fields);
            return fields;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Merges the fields into the item (the id stays) and returns it, or null when it's missing. */
    synchronized JSONObject update(String path, String id, JSONObject fields) {
        JSONObject item = find(path, id);
        if (item == null) {
            return null;
        }
        merge(item, fields);
        try {
            item.put("updated_at", now());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return item;
    }

    static void merge(JSONObject target, JSONObject fields) {
        try {
            for (String key : keys(fields)) {
                if (!"id".equals(key)) {
                    target.put(key, fields.get(key));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized JSONObject delete(String path, String id) {
        JSONObject item = find(path, id);
        if (item != null) {
            collections.get(path).remove(item);
        }
        return item;
    }

    // ---- likes, reset codes, files -----------------------------------------------------------

    /** Adds the liker; true when they had not liked the item before. */
    synchronized boolean like(String itemPath, String who) {
        Set<String> set = likes.get(itemPath);
        if (set == null) {
            set = new LinkedHashSet<>();
            likes.put(itemPath, set);
        }
        return set.add(who);
    }

    /** Removes the liker; true when they had liked the item. */
    synchronized boolean unlike(String itemPath, String who) {
        Set<String> set = likes.get(itemPath);
        return set != null && set.remove(who);
    }

    synchronized boolean likes(String itemPath, String who) {
        Set<String> set = likes.get(itemPath);
        return set != null && set.contains(who);
    }

    synchronized Set<String> likers(String itemPath) {
        Set<String> set = likes.get(itemPath);
        return set == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(set);
    }

    synchronized void putResetCode(String email, String code) {
        resetCodes.put(email.toLowerCase(Locale.US), code);
    }

    synchronized String resetCode(String email) {
        return email == null ? null : resetCodes.get(email.toLowerCase(Locale.US));
    }

    synchronized void clearResetCode(String email) {
        resetCodes.remove(email.toLowerCase(Locale.US));
    }

    synchronized void putUpload(String name, StoredFile file) {
        uploads.put(name, file);
    }

    synchronized StoredFile upload(String name) {
        return uploads.get(name);
    }

    synchronized JSONObject fileSpec(String name) {
        return fileSpecs.get(name);
    }

    // ---- publishing, dates and paging --------------------------------------------------------

    /**
     * An item is published unless its "is_published" (or, for social wall posts, "approved") is
     * false.
     */
    static boolean isPublished(JSONObject item) {
        if (item.has("is_published")) {
            return item.optBoolean("is_published", true);
        }
        if (item.has("approved")) {
            return item.optBoolean("approved", true);
        }
        return true;
    }

    static void setPublished(JSONObject item, boolean published) {
        try {
            item.put("is_published", published);
            if (item.has("approved")) {
                item.put("approved", published);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return format(new Date());
    }

    static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static final String[] DATE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    /** The item's date at key in epoch milliseconds (ISO-8601 text or epoch seconds), or null. */
    static Long time(JSONObject item, String key) {
        if (item == null || !item.has(key) || item.isNull(key)) {
            return null;
        }
        Object value = item.opt(key);
        if (value instanceof Number) {
            return ((Number) value).longValue() * 1000L;
        }
        String text = String.valueOf(value).trim();
        if (text.matches("-?\\d+")) {
            return Long.parseLong(text) * 1000L;
        }
        for (String pattern : DATE_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date.getTime();
            }
        }
        return null;
    }

    /** An ISO-8601 date text in epoch milliseconds, or null. */
    static Long isoTime(String text) {
        JSONObject holder = new JSONObject();
        try {
            holder.put("t", text);
        } catch (JSONException e) {
            return null;
        }
        return time(holder, "t");
    }

    /** True when every item has a created_at date: such lists are served newest first. */
    static boolean isDated(List<JSONObject> items) {
        if (items.isEmpty()) {
            return false;
        }
        for (JSONObject item : items) {
            if (time(item, "created_at") == null) {
                return false;
            }
        }
        return true;
    }

    /** Sorts dated lists newest first (stable); other lists keep their stored order. */
    static List<JSONObject> ordered(List<JSONObject> items) {
        List<JSONObject> out = new ArrayList<>(items);
        if (isDated(out)) {
            Collections.sort(out, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Long.compare(time(b, "created_at"), time(a, "created_at"));
                }
            });
        }
        return out;
    }

    /**
     * One page of an ordered list. The cursor that the app sends is the last item it holds: a feed
     * card's created_at in epoch seconds, or another item's id. An id cursor keeps the items that
     * follow that item in the list (the next page either way). Otherwise, on a dated list,
     * before=S keeps the items created before S (epoch seconds or ISO text), after=S those created
     * after it; else the items with a smaller (before) or larger (after) numeric id. count limits the page; an
     * empty count gives all.
     */
    static List<JSONObject> page(List<JSONObject> ordered, String after, String before, String count) {
        List<JSONObject> items = ordered;
        boolean dated = isDated(items);
        if (before != null && !before.isEmpty()) {
            items = follow(items, before, true, dated);
        }
        if (after != null && !after.isEmpty()) {
            items = follow(items, after, false, dated);
        }
        int limit = 0;
        try {
            limit = count == null || count.isEmpty() ? 0 : Integer.parseInt(count.trim());
        } catch (NumberFormatException ignored) {
            limit = 0;
        }
        if (limit > 0 && items.size() > limit) {
            items = new ArrayList<>(items.subList(0, limit));
        }
        return items;
    }

    private static List<JSONObject> follow(List<JSONObject> items, String cursor, boolean before, boolean dated) {
        for (int i = 0; i < items.size(); i++) {
            if (cursor.equals(items.get(i).optString("id", null))) {
                return new ArrayList<>(items.subList(i + 1, items.size()));
            }
        }
        List<JSONObject> out = new ArrayList<>();
        Long number = null;
        try {
            number = Long.parseLong(cursor.trim());
        } catch (NumberFormatException ignored) {
            number = null;
        }
        // a date cursor: epoch seconds (a number too large to be one of the data's ids) or ISO text
        Long at = number != null ? (number >= EPOCH_SECONDS_FROM ? Long.valueOf(number * 1000L) : null) : isoTime(cursor);
        if (dated && at != null) {
            for (JSONObject item : items) {
                long created = time(item, "created_at");
                if (before ? created < at : created > at) {
                    out.add(item);
                }
            }
            return out;
        }
        if (number != null) {
            for (JSONObject item : items) {
                try {
                    long id = Long.parseLong(item.optString("id", ""));
                    if (before ? id < number : id > number) {
                        out.add(item);
                    }
                } catch (NumberFormatException ignored) {
                    // items without a numeric id can't be placed against the cursor
                }
            }
        }
        return out;
    }

    static JSONArray toArray(List<JSONObject> items) {
        JSONArray array = new JSONArray();
        for (JSONObject item : items) {
            array.put(item);
        }
        return array;
    }

    static JSONObject copy(JSONObject item) {
        if (item == null) {
            return null;
        }
        try {
            return new JSONObject(item.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
