/*
 * Maps an API call onto a shared in-memory ServerStore: organisation() first tries the multi-item
 * special paths and falls back to generic collection CRUD with no scope, while platform() handles
 * the two author paths and otherwise runs the same generic logic under the ServerStore.PLATFORM
 * prefix. Stored items are JSONObjects that handlers change in place, with counters and flags
 * adjusted inside synchronized (store) blocks. Most replies pass through clean(), which copies the
 * item and removes the PIN, password and "actor" keys, and removes private ids unless the reply is
 * the caller's own record.
 */
package io.aida.plato.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

/**
 * The API under /platforms/P/domains/D/organisations/O (and the author paths under /platforms/P).
 * Most paths are served by a generic REST store (see {@link #generic}); the paths whose answer
 * depends on more than one item (users and logins, likes, comments, publishing, poll votes,
 * one-per-person answers, slot requests, social moderation, the timeline, documents, authors) are
 * handled first by name.
 */
final class Routes {

    /** Answers kept once per person: a second answer replaces the first. */
    private static final Set<String> ONE_PER_PERSON = new HashSet<>(Arrays.asList(
            "rsvps", "ratings", "event_ratings", "poll_answers", "quiz_results", "survey_results",
            "assessment_answers", "location_users", "user_interests"));

    /** File fields whose URL the models read as "image_url". */
    private static final Set<String> IMAGE_FIELDS = new HashSet<>(Arrays.asList("image", "photo", "picture", "avatar"));

    /** Collections whose new items count likes and comments. */
    private static final Set<String> COUNTED = new HashSet<>(Arrays.asList(
            "posts", "blogs", "private_messages", "notifications"));

    /** Collections whose items show their author as "user". */
    private static final Set<String> AUTHORED = new HashSet<>(Arrays.asList(
            "posts", "private_messages", "questions", "event_questions", "notifications", "comments"));

    /** Keys never sent back. */
    private static final Set<String> SECRETS = new HashSet<>(Arrays.asList("password", "pin"));

    /** Keys sent back only to the user they belong to (login replies, the user's own record). */
    private static final Set<String> PRIVATE = new HashSet<>(Arrays.asList(
            "auth_token", "external_id", "device_id", "fb_id", "fb_token", "linked_in_id", "profile_pic"));

    static final String USERS = "users";
    static final String SLOT_REQUESTS = "slot_requests";

    private final ServerStore store;
    private final String baseUrl;
    private final Random random = new Random();

    Routes(ServerStore store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    // ---- entry points ------------------------------------------------------------------------

    Reply organisation(ApiCall call) throws JSONException {
        Reply special = special(call);
        return special != null ? special : generic(call, "");
    }

    Reply platform(ApiCall call) throws JSONException {
        // POST authors/email_auth: an author signs in with email and PIN
        if (call.is("POST") && call.size() == 2 && "authors".equals(call.seg(0)) && "email_auth".equals(call.seg(1))) {
            JSONObject author = store.findBy(ServerStore.PLATFORM + "authors", "email", call.body.get("email"));
            if (author == null || !matches(author, "pin", call.body.get("pin"))) {
                return Reply.error(401, "Invalid email or PIN");
            }
            ensureToken(author);
            return Reply.ok(clean(author, true));
        }
        // GET authors/{id}/organisations: the configs of the organisations the author may open: the
        // served organisation, then the author's others (platform collection authors/{id}/organisations)
        if (call.is("GET") && call.size() == 3 && "authors".equals(call.seg(0)) && "organisations".equals(call.seg(2))) {
            JSONObject author = store.find(ServerStore.PLATFORM + "authors", call.seg(1));
            if (author == null) {
                return Reply.notFound("author " + call.seg(1));
            }
            JSONArray organisations = new JSONArray().put(store.configCopy());
            for (JSONObject other : store.snapshot(ServerStore.PLATFORM + call.path())) {
                organisations.put(clean(other, false));
            }
            return Reply.ok(organisations);
        }
        return generic(call, ServerStore.PLATFORM);
    }

    /** The config in the language that the request names (X-Language), else in the first one. */
    Reply config(String language) {
        return Reply.ok(store.configCopy(language));
    }

    // ---- special paths -----------------------------------------------------------------------

    private Reply special(ApiCall call) throws JSONException {
        String first = call.seg(0);
        int size = call.size();
        String last = call.last();

        if (USERS.equals(first)) {
            Reply reply = users(call);
            if (reply != null) {
                return reply;
            }
        }
        if (size >= 6) {
            Reply reply = socialModeration(call);
            if (reply != null) {
                return reply;
            }
        }
        if ("conversations".equals(first)) {
            Reply reply = conversations(call);
            if (reply != null) {
                return reply;
            }
        }
        // POST sessions/{sid}/questions, events/{eid}/event_questions: answers the updated list
        if (call.is("POST") && size >= 3 && ("questions".equals(last) || "event_questions".equals(last))) {
            createItem(call, call.path(), fields(call));
            return list(call, store.snapshot(call.path()), null);
        }
        // GET assessments/assessment_answers: the viewer's answers to the feature's assessments
        if (call.is("GET") && size >= 2 && "assessment_answers".equals(last) && "assessments".equals(call.seg(-2))) {
            String prefix = call.parent(1) + "/";
            List<JSONObject> answers = new ArrayList<>();
            for (String path : store.collectionPaths()) {
                if (path.startsWith(prefix) && path.endsWith("/assessment_answers")) {
                    for (JSONObject answer : store.snapshot(path)) {
                        if (call.actor().equals(answer.optString("actor", null))) {
                            answers.add(answer);
                        }
                    }
                }
            }
            return list(call, answers, null);
        }
        // user_groups/{gid}/users: the users whose "user_groups" name the group
        String[] listed = listPath(call).split("/");
        int n = listed.length;
        if (call.is("GET") && n >= 3 && "users".equals(listed[n - 1]) && "user_groups".equals(listed[n - 3])
                && !store.hasCollection(listPath(call))) {
            String groupId = listed[n - 2];
            List<JSONObject> members = new ArrayList<>();
            for (JSONObject user : store.snapshot(USERS)) {
                if (isMember(user, groupId)) {
                    members.add(user);
                }
            }
            return list(call, members, listPublished(call) == Boolean.FALSE ? Boolean.FALSE : null);
        }
        if (call.is("GET") && size >= 1 && "timeline_items".equals(listName(call))) {
            return list(call, timeline(listPath(call)), listPublished(call));
        }
        if (call.is("GET") && size == 2 && "documents".equals(first)) {
            JSONObject document = findDocument(call.seg(1));
            return document == null ? Reply.notFound("document " + call.seg(1)) : Reply.ok(clean(document, false));
        }
        // POST devices: a device's push registration, one per device id (a new token or user replaces the old)
        if (call.is("POST") && size == 1 && "devices".equals(first)) {
            JSONObject fields = fields(call);
            fields.put("user_id", call.user == null ? JSONObject.NULL : call.userId());
            fields.put("language", call.language == null ? JSONObject.NULL : call.language);
            JSONObject known = store.findBy(first, "device_id", call.body.get("device_id"));
            JSONObject device = known == null ? store.create(first, fields) : store.update(first, known.getString("id"), fields);
            return Reply.ok(clean(device, false));
        }
        // GET x/{id or identity}/comments: the comments of the item (found by id or identity)
        if (call.is("GET") && size >= 3 && "comments".equals(last)) {
            JSONObject item = resolve(call.parent(2), call.seg(-2));
            if (item != null) {
                return list(call, store.snapshot(call.parent(2) + "/" + item.optString("id") + "/comments"), null);
            }
        }
        if (call.is("POST") && size == 2 && "notifications".equals(first) && "crublish".equals(last)) {
            JSONObject fields = fields(call);
            fields.put("type", "Notification");
            fields.put("is_published", true);
            return Reply.ok(clean(createItem(call, "notifications", fields), false));
        }
        if (size >= 3 && call.is("POST")) {
            String itemCollection = call.parent(2);
            String itemId = call.seg(-2);
            if ("like".equals(last) || "unlike".equals(last)) {
                return like(call, itemCollection, itemId, "like".equals(last));
            }
            if ("comment".equals(last)) {
                return comment(call, itemCollection, itemId);
            }
            if ("publish".equals(last)) {
                JSONObject item = resolve(itemCollection, itemId);
                if (item == null) {
                    return Reply.notFound(call.path());
                }
                ServerStore.setPublished(item, true);
                return Reply.ok(clean(item, false));
            }
            if ("poll_answers".equals(last)) {
                return pollAnswer(call, itemCollection, itemId);
            }
        }
        return null;
    }

    /** The collection name of a list request: "x" for x, x/published and x/drafts. */
    private static String listName(ApiCall call) {
        String last = call.last();
        if (("published".equals(last) || "drafts".equals(last)) && call.size() >= 2) {
            return call.seg(-2);
        }
        return last;
    }

    private static String listPath(ApiCall call) {
        String last = call.last();
        if (("published".equals(last) || "drafts".equals(last)) && call.size() >= 2) {
            return call.parent(1);
        }
        return call.path();
    }

    /** True for published.json, false for drafts.json, else from ?is_published=, else null (all). */
    private static Boolean listPublished(ApiCall call) {
        String last = call.last();
        if ("published".equals(last)) {
            return Boolean.TRUE;
        }
        if ("drafts".equals(last)) {
            return Boolean.FALSE;
        }
        String flag = call.query.get("is_published");
        if (flag == null || flag.isEmpty()) {
            return null;
        }
        return Boolean.valueOf(flag);
    }

    // ---- generic REST --------------------------------------------------------------------------

    /**
     * GET: x/published and x/drafts list the collection x (published / unpublished items) with
     * after/before/count paging; a path that is a collection lists it (filtered by ?is_published=
     * when given); coll/id gives the item (404 when ?is_published=true and it isn't published);
     * a collection that doesn't exist yet lists as []. POST: creates in the collection the path
     * names (for coll/id of an existing item: updates it); one-per-person collections replace the
     * person's earlier answer. PUT: updates the item, or for coll/id/sub (users/7/profile) the
     * item coll/id. DELETE: removes the item.
     */
    private Reply generic(ApiCall call, String scope) throws JSONException {
        int size = call.size();
        String path = scope + call.path();
        String last = call.last();
        if (size == 0) {
            return Reply.notFound("/");
        }
        String parent = scope + call.parent(1);
        if (call.is("GET")) {
            if (("published".equals(last) || "drafts".equals(last)) && size >= 2) {
                return list(call, store.snapshot(parent), listPublished(call));
            }
            if (store.hasCollection(path)) {
                return list(call, store.snapshot(path), listPublished(call));
            }
            if (size >= 2) {
                JSONObject item = resolve(parent, last);
                if (item != null) {
                    if ("true".equals(call.query.get("is_published")) && !ServerStore.isPublished(item)) {
                        return Reply.notFound(call.path() + " (not published)");
                    }
                    return Reply.ok(clean(item, isSelf(call, item)));
                }
                if (store.hasCollection(parent)) {
                    return Reply.notFound(call.path());
                }
            }
            if (size % 2 == 1) {
                return list(call, new ArrayList<JSONObject>(), null);
            }
            return Reply.notFound(call.path());
        }
        if (call.is("POST")) {
            if (size >= 2 && !store.hasCollection(path)) {
                JSONObject item = store.find(parent, last);
                if (item != null) {
                    return Reply.ok(clean(store.update(parent, last, fields(call)), isSelf(call, item)));
                }
            }
            return create(call, path);
        }
        if (call.is("PUT") || call.is("PATCH")) {
            if (size >= 2) {
                JSONObject item = resolve(parent, last);
                if (item != null) {
                    ServerStore.merge(item, fields(call));
                    item.put("updated_at", ServerStore.now());
                    return Reply.ok(clean(item, isSelf(call, item)));
                }
            }
            if (size >= 3) {
                JSONObject owner = resolve(scope + call.parent(2), call.seg(-2));
                if (owner != null) {
                    ServerStore.merge(owner, fields(call));
                    owner.put("updated_at", ServerStore.now());
                    return Reply.ok(clean(owner, isSelf(call, owner)));
                }
            }
            return Reply.notFound(call.path());
        }
        if (call.is("DELETE")) {
            if (size >= 2) {
                JSONObject deleted = store.delete(parent, last);
                if (deleted != null) {
                    return Reply.ok(clean(deleted, false));
                }
            }
            return Reply.notFound(call.path());
        }
        return Reply.error(405, call.method + " not allowed");
    }

    private Reply list(ApiCall call, List<JSONObject> items, Boolean published) throws JSONException {
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject item : items) {
            if (published == null || ServerStore.isPublished(item) == published) {
                kept.add(item);
            }
        }
        if ("true".equals(call.query.get("can_book"))) {
            List<JSONObject> free = new ArrayList<>();
            for (JSONObject item : kept) {
                if (!item.optBoolean("booked", false)) {
                    free.add(item);
                }
            }
            kept = free;
        }
        List<JSONObject> ordered = ServerStore.ordered(kept);
        if ("leaderboards".equals(listName(call))) {
            // a leaderboard is the ranking by points, highest first
            Collections.sort(ordered, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(b.optDouble("points", 0), a.optDouble("points", 0));
                }
            });
        }
        List<JSONObject> page = ServerStore.page(ordered, call.query.get("after"),
                call.query.get("before"), call.query.get("count"));
        JSONArray out = new JSONArray();
        for (JSONObject item : page) {
            out.put(clean(item, isSelf(call, item)));
        }
        return Reply.ok(out);
    }

    private Reply create(ApiCall call, String path) throws JSONException {
        return Reply.ok(clean(createItem(call, path, fields(call)), false));
    }

    /**
     * Stores a new item from the request: the acting user is attached, items under a feature
     * get its feature_id, posts/blogs/private messages/notifications start with no likes and
     * comments, and one-per-person answers replace the person's earlier one.
     */
    private JSONObject createItem(ApiCall call, String path, JSONObject fields) throws JSONException {
        String[] parts = path.split("/");
        String name = parts[parts.length - 1];
        attachUser(call, fields, name);
        if (parts.length >= 3 && "feature_selections".equals(parts[0]) && !fields.has("feature_id")) {
            fields.put("feature_id", parts[1]);
        }
        if (ONE_PER_PERSON.contains(name)) {
            String actor = call.actor();
            for (JSONObject existing : store.snapshot(path)) {
                if (actor.equals(existing.optString("actor", null))) {
                    return store.update(path, existing.getString("id"), fields);
                }
            }
            fields.put("actor", actor);
        }
        if (COUNTED.contains(name)) {
            fields.put("likes_count", 0);
            fields.put("comments_count", 0);
        }
        if ("posts".equals(name)) {
            fields.put("type", "Post");
        } else if ("private_messages".equals(name)) {
            fields.put("type", "PrivateMessage");
            fields.put("unread_count", 0);
        } else if ("blogs".equals(name)) {
            // a new blog: its HTML "content" is the post's "description", its image the cover
            if (fields.has("content") && !fields.has("description")) {
                fields.put("description", fields.get("content"));
            }
            JSONArray images = new JSONArray();
            if (fields.has("image_url")) {
                images.put(fields.getString("image_url"));
            }
            fields.put("cover", new JSONObject().put("images", images));
            if (call.user != null) {
                fields.put("author", clean(call.user, false));
            }
        }
        JSONObject created = store.create(path, fields);
        if (COUNTED.contains(name) && !created.has("identity")) {
            created.put("identity", created.getString("id"));
        }
        return created;
    }

    // ---- users and logins ----------------------------------------------------------------------

    private Reply users(ApiCall call) throws JSONException {
        int size = call.size();
        String action = call.seg(1);
        if (call.is("POST") && size == 1) {
            return signUp(call);
        }
        if (call.is("POST") && size == 2) {
            if ("email_auth".equals(action)) {
                JSONObject user = store.findBy(USERS, "email", call.body.get("email"));
                if (user == null || !matches(user, "pin", call.body.get("pin"))) {
                    return Reply.error(401, "Invalid email or PIN");
                }
                return login(call, user);
            }
            if ("email_password_auth".equals(action)) {
                JSONObject user = store.findBy(USERS, "email", call.body.get("email"));
                if (user == null || !matches(user, "password", call.body.get("password"))) {
                    return Reply.error(401, "Invalid email or password");
                }
                return login(call, user);
            }
            if ("external_auth".equals(action)) {
                JSONObject user = store.findBy(USERS, "external_id", call.body.get("external_id"));
                if (user == null) {
                    return Reply.error(401, "Unknown external id");
                }
                return login(call, user);
            }
            if ("request_reset_password".equals(action)) {
                String email = call.body.get("email");
                JSONObject user = store.findBy(USERS, "email", email);
                if (user == null) {
                    return Reply.error(404, "No user with this email");
                }
                String code = String.format(Locale.US, "%04d", random.nextInt(10000));
                store.putResetCode(email, code);
                JSONObject reply = new JSONObject();
                reply.put("success", true);
                reply.put("email", user.optString("email"));
                return Reply.ok(reply);
            }
            if ("reset_password".equals(action) || "reset_pin".equals(action)) {
                String email = call.body.get("email");
                String code = call.body.get("code");
                JSONObject user = store.findBy(USERS, "email", email);
                if (user == null || code == null || !code.equals(store.resetCode(email))) {
                    return Reply.error(422, "Invalid reset code");
                }
                String key = "reset_pin".equals(action) ? "pin" : "password";
                String value = call.body.get(key);
                if (value == null || value.isEmpty()) {
                    return Reply.error(422, "Missing " + key);
                }
                user.put(key, value);
                store.clearResetCode(email);
                return login(call, user);
            }
        }
        // users/{uid}/activity_log (GET, or POST with types[]): the user's posts and poll votes
        if (size == 3 && "activity_log".equals(call.seg(2)) && (call.is("GET") || call.is("POST"))) {
            List<String> types = new ArrayList<>(call.body.all("types[]"));
            types.addAll(call.body.all("types"));
            return list(call, activityLog(call.seg(1), types), null);
        }
        // GET users/{uid}/private_messages: the user's messages to the organisers
        if (call.is("GET") && size == 3 && "private_messages".equals(call.seg(2))) {
            List<JSONObject> items = store.snapshot(call.path());
            for (JSONObject message : store.snapshot("private_messages")) {
                if (call.seg(1).equals(message.optString("user_id", null))) {
                    items.add(message);
                }
            }
            return list(call, items, null);
        }
        // GET users/{uid}/slot_requests: the requests between the viewer and that user
        if (call.is("GET") && size == 3 && SLOT_REQUESTS.equals(call.seg(2))) {
            return slotRequests(call, call.seg(1));
        }
        // POST users/{uid}/slots/{sid}/slot_requests: ask for one of the user's slots
        if (call.is("POST") && size == 5 && "slots".equals(call.seg(2)) && SLOT_REQUESTS.equals(call.seg(4))) {
            return requestSlot(call, call.seg(1), call.seg(3));
        }
        // POST users/{uid}/slots/{sid}/slot_requests/{rid}/cancel | reconfirm
        if (call.is("POST") && size == 7 && "slots".equals(call.seg(2)) && SLOT_REQUESTS.equals(call.seg(4))) {
            return changeSlotRequest(call, call.seg(1), call.seg(5), call.seg(6));
        }
        return null;
    }

    /**
     * POST users: a sign-up (email + password) or a social sign-in (fb_id / linked_in_id). An
     * existing user with that social id or email is signed in (its fields updated) when the
     * request carries a social id; an email sign-up for a taken email fails.
     */
    private Reply signUp(ApiCall call) throws JSONException {
        JSONObject fields = fields(call);
        String email = call.body.get("email");
        JSONObject existing = null;
        for (String key : new String[]{"fb_id", "linked_in_id"}) {
            String value = call.body.get(key);
            if (existing == null && value != null && !value.isEmpty()) {
                existing = store.findBy(USERS, key, value);
            }
        }
        boolean social = call.body.first("fb_id", "linked_in_id") != null;
        if (existing == null && email != null && !email.isEmpty()) {
            existing = store.findBy(USERS, "email", email);
            if (existing != null && !social) {
                return Reply.error(422, "Email already registered");
            }
        }
        if (existing != null) {
            // a social sign-in refreshes what the provider sent and leaves the rest
            JSONObject given = new JSONObject();
            for (String key : ServerStore.keys(fields)) {
                if (!"".equals(fields.opt(key)) && !"password".equals(key)) {
                    given.put(key, fields.get(key));
                }
            }
            synchronized (store) {
                ServerStore.merge(existing, given);
            }
            return login(call, existing);
        }
        if (fields.has("profile_pic") && !fields.has("image_url")) {
            fields.put("image_url", fields.get("profile_pic"));
        }
        JSONObject user = store.create(USERS, fields);
        return login(call, user);
    }

    /** The login reply: the user with a (new when missing) auth token and its poll answers. */
    private Reply login(ApiCall call, JSONObject user) throws JSONException {
        ensureToken(user);
        String device = call.body.get("device_id");
        if (device != null) {
            user.put("device_id", device);
        }
        JSONObject reply = clean(user, true);
        reply.put("poll_answers", pollAnswersOf(user.getString("id")));
        return Reply.ok(reply);
    }

    private void ensureToken(JSONObject account) throws JSONException {
        if (account.optString("auth_token", "").isEmpty()) {
            account.put("auth_token", ServerStore.newToken());
        }
    }

    /** Every poll answer the user gave, in any Polls feature. */
    private JSONArray pollAnswersOf(String userId) {
        JSONArray out = new JSONArray();
        for (String path : store.collectionPaths()) {
            if (path.endsWith("/poll_answers")) {
                for (JSONObject answer : store.snapshot(path)) {
                    if (userId.equals(answer.optString("actor", null))) {
                        out.put(clean(answer, false));
                    }
                }
            }
        }
        return out;
    }

    private static boolean matches(JSONObject account, String key, String given) {
        String stored = account.isNull(key) ? null : account.optString(key, null);
        return stored != null && given != null && stored.equals(given);
    }

    // ---- likes, comments, poll answers ---------------------------------------------------------

    private Reply like(ApiCall call, String collection, String id, boolean like) throws JSONException {
        JSONObject item = resolve(collection, id);
        if (item == null) {
            return Reply.notFound(collection + "/" + id);
        }
        String key = collection + "/" + item.optString("id", id);
        String actor = call.actor();
        boolean changed = like ? store.like(key, actor) : store.unlike(key, actor);
        if (changed) {
            synchronized (store) {
                int count = Math.max(0, item.optInt("likes_count", 0) + (like ? 1 : -1));
                item.put("likes_count", count);
            }
        }
        JSONObject reply = clean(item, false);
        reply.put("liked", store.likes(key, actor));
        return Reply.ok(reply);
    }

    private Reply comment(ApiCall call, String collection, String id) throws JSONException {
        JSONObject item = resolve(collection, id);
        if (item == null) {
            return Reply.notFound(collection + "/" + id);
        }
        JSONObject fields = fields(call);
        attachUser(call, fields, "comments");
        JSONObject source = new JSONObject();
        if (call.user != null) {
            source.put("id", call.userId());
            source.put("name", displayName(call.user));
            source.put("image_url", call.user.opt("image_url"));
        }
        // the comments screen draws a comment as a card of its source's type: Notification or Post
        source.put("type", "Notification".equals(item.optString("type")) ? "Notification" : "Post");
        fields.put("source", source);
        JSONObject created = store.create(collection + "/" + item.optString("id", id) + "/comments", fields);
        synchronized (store) {
            item.put("comments_count", item.optInt("comments_count", 0) + 1);
        }
        JSONObject reply = clean(item, false);
        reply.put("comment", clean(created, false));
        return Reply.ok(reply);
    }

    /**
     * POST polls/{pid}/poll_answers (poll_identity, poll_option_id): counts the vote on the option
     * (moving an earlier vote of the same person) and answers the poll's options with the counts.
     */
    private Reply pollAnswer(ApiCall call, String collection, String pollId) throws JSONException {
        JSONObject poll = resolve(collection, pollId);
        if (poll == null) {
            return Reply.notFound(collection + "/" + pollId);
        }
        String optionId = call.body.first("poll_option_id", "option_id");
        JSONArray options = poll.optJSONArray("options");
        JSONObject chosen = option(options, optionId);
        if (chosen == null) {
            return Reply.error(422, "No option " + optionId + " in poll " + pollId);
        }
        String answersPath = collection + "/" + pollId + "/poll_answers";
        String actor = call.actor();
        synchronized (store) {
            JSONObject earlier = null;
            for (JSONObject answer : store.snapshot(answersPath)) {
                if (actor.equals(answer.optString("actor", null))) {
                    earlier = answer;
                }
            }
            if (earlier != null) {
                JSONObject old = option(options, earlier.optString("poll_option_id", null));
                if (old != null) {
                    old.put("answers_count", Math.max(0, old.optInt("answers_count", 0) - 1));
                }
                store.delete(answersPath, earlier.getString("id"));
            }
            chosen.put("answers_count", chosen.optInt("answers_count", 0) + 1);
            JSONObject answer = fields(call);
            answer.put("actor", actor);
            answer.put("poll_identity", call.body.first("poll_identity") != null
                    ? call.body.first("poll_identity") : pollId);
            answer.put("poll_option_id", optionId);
            store.create(answersPath, answer);
        }
        return Reply.ok(new JSONArray(options.toString()));
    }

    private static JSONObject option(JSONArray options, String id) {
        if (options == null || id == null) {
            return null;
        }
        for (int i = 0; i < options.length(); i++) {
            JSONObject option = options.optJSONObject(i);
            if (option != null && id.equals(option.optString("id", null))) {
                return option;
            }
        }
        return null;
    }

    // ---- appointments --------------------------------------------------------------------------

    /**
     * The slot requests between the viewer and the other user. Stored requests name the slot's
     * owner ("host_id") and who asked ("requester_id"); each answer names the other user as
     * "user_id" and "user".
     */
    private Reply slotRequests(ApiCall call, String otherId) throws JSONException {
        String me = call.userId();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject request : store.snapshot(SLOT_REQUESTS)) {
            String host = request.optString("host_id", null);
            String requester = request.optString("requester_id", null);
            boolean between = me == null
                    ? otherId.equals(host) || otherId.equals(requester)
                    : (otherId.equals(host) && me.equals(requester)) || (me.equals(host) && otherId.equals(requester));
            if (between) {
                JSONObject copy = clean(request, false);
                copy.put("user_id", otherId);
                JSONObject other = store.find(USERS, otherId);
                if (other != null) {
                    copy.put("user", clean(other, false));
                }
                out.add(copy);
            }
        }
        return list(call, out, null);
    }

    private Reply requestSlot(ApiCall call, String hostId, String slotId) throws JSONException {
        JSONObject slot = store.find(USERS + "/" + hostId + "/slots", slotId);
        if (slot == null) {
            return Reply.notFound("slot " + slotId + " of user " + hostId);
        }
        if (slot.optBoolean("booked", false)) {
            return Reply.error(409, "Slot already booked");
        }
        JSONObject fields = fields(call);
        fields.put("host_id", hostId);
        fields.put("user_id", hostId);
        fields.put("slot_id", slotId);
        fields.put("requester_id", call.userId());
        // the app posts the times as epoch seconds: they are kept as ISO text, as the seeded ones
        for (String key : new String[] {"start", "end"}) {
            Long time = ServerStore.time(fields, key);
            fields.put(key, time == null ? slot.opt(key) : ServerStore.format(new Date(time)));
        }
        if (slot.has("location")) {
            fields.put("location", slot.get("location"));
        }
        fields.put("status", 0);
        slot.put("booked", true);
        JSONObject created = store.create(SLOT_REQUESTS, fields);
        JSONObject reply = ServerStore.copy(created);
        JSONObject host = store.find(USERS, hostId);
        if (host != null) {
            reply.put("user", clean(host, false));
        }
        return Reply.ok(reply);
    }

    /**
     * POST .../slot_requests/{rid}/cancel (the request goes and its slot is free again) or
     * .../reconfirm; answers the request as GET users/{uid}/slot_requests lists it, with the other
     * party as "user_id" and "user" (the path's user for a caller who is neither party).
     */
    private Reply changeSlotRequest(ApiCall call, String pathUserId, String requestId, String action) throws JSONException {
        JSONObject request = store.find(SLOT_REQUESTS, requestId);
        if (request == null) {
            return Reply.notFound("slot request " + requestId);
        }
        if ("cancel".equals(action)) {
            // a cancelled request goes, and its slot can be booked again
            store.delete(SLOT_REQUESTS, requestId);
            request.put("cancelled", true);
            JSONObject slot = store.find(USERS + "/" + request.optString("host_id") + "/slots",
                    request.optString("slot_id"));
            if (slot != null) {
                slot.put("booked", false);
            }
        } else if ("reconfirm".equals(action)) {
            request.put("reconfirmed", true);
        } else {
            return Reply.notFound("slot request action " + action);
        }
        request.put("updated_at", ServerStore.now());
        String me = call.userId();
        String host = request.optString("host_id", null);
        String requester = request.optString("requester_id", null);
        String otherId = me != null && me.equals(host) ? requester
                : me != null && me.equals(requester) ? host : pathUserId;
        JSONObject reply = clean(request, false);
        reply.put("user_id", otherId);
        JSONObject other = otherId == null ? null : store.find(USERS, otherId);
        if (other != null) {
            reply.put("user", clean(other, false));
        }
        return Reply.ok(reply);
    }

    // ---- social wall, timeline, documents ------------------------------------------------------

    /**
     * social/{sid}/instagram_tags/{tid}/instagram_posts/{id} (or twitter_tags/.../tweets/{id}):
     * DELETE hides the post, POST .../publish shows it. The posts live in the Social feature's
     * "social" list.
     */
    private Reply socialModeration(ApiCall call) throws JSONException {
        int size = call.size();
        boolean publish = "publish".equals(call.last());
        int idAt = publish ? size - 2 : size - 1;
        int socialAt = idAt - 5;
        if (socialAt < 0 || !"social".equals(call.seg(socialAt))) {
            return null;
        }
        String tags = call.seg(socialAt + 2);
        if (!"instagram_tags".equals(tags) && !"twitter_tags".equals(tags)) {
            return null;
        }
        if (!(publish ? call.is("POST") : call.is("DELETE"))) {
            return null;
        }
        String postId = call.seg(idAt);
        JSONObject post = store.find(call.join(0, socialAt + 1), postId);
        if (post == null) {
            for (String path : store.collectionPaths()) {
                if (path.endsWith("/social") && post == null) {
                    post = store.find(path, postId);
                }
            }
        }
        if (post == null) {
            return Reply.notFound("social post " + postId);
        }
        synchronized (store) {
            post.put("approved", publish);
            post.put("is_published", publish);
        }
        return Reply.ok(clean(post, false));
    }

    /**
     * A Timeline feature's cards: its own timeline_items, the feature's posts and the
     * organisation's notifications.
     */
    private List<JSONObject> timeline(String timelinePath) throws JSONException {
        String feature = timelinePath.substring(0, timelinePath.length() - "timeline_items".length());
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject card : store.snapshot(timelinePath)) {
            items.add(dereference(card));
        }
        items.addAll(store.snapshot(feature + "posts"));
        items.addAll(store.snapshot("notifications"));
        return items;
    }

    /**
     * A card with "ref": "collection/id" shows that item as it is now (a poll with its current
     * counts), with the card's own keys on top.
     */
    private JSONObject dereference(JSONObject card) throws JSONException {
        String ref = card.optString("ref", "");
        int slash = ref.lastIndexOf('/');
        if (slash < 0) {
            return card;
        }
        JSONObject item = store.find(ref.substring(0, slash), ref.substring(slash + 1));
        if (item == null) {
            return card;
        }
        JSONObject out = ServerStore.copy(item);
        ServerStore.merge(out, card);
        out.remove("ref");
        return out;
    }

    /** A document of any Documents feature's catalogues (or the documents collection) by id. */
    private JSONObject findDocument(String id) {
        JSONObject direct = store.find("documents", id);
        if (direct != null) {
            return direct;
        }
        for (String path : store.collectionPaths()) {
            if (path.endsWith("/catalogues")) {
                for (JSONObject catalogue : store.snapshot(path)) {
                    JSONArray documents = catalogue.optJSONArray("documents");
                    JSONObject found = option(documents, id);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The user's activity: their posts in every feature (type Post) and the polls they voted in
     * (type Poll, dated by the vote). types "Polls" and "Image" (posts with an image) narrow it;
     * no types give everything.
     */
    private List<JSONObject> activityLog(String userId, List<String> types) throws JSONException {
        boolean all = types.isEmpty();
        List<JSONObject> out = new ArrayList<>();
        for (String path : store.collectionPaths()) {
            String[] parts = path.split("/");
            if (parts.length == 3 && "feature_selections".equals(parts[0]) && "posts".equals(parts[2])) {
                for (JSONObject post : store.snapshot(path)) {
                    boolean image = !post.isNull("image_url") && !post.optString("image_url", "").isEmpty();
                    if (userId.equals(post.optString("user_id", null)) && (all || (types.contains("Image") && image))) {
                        out.add(post);
                    }
                }
            }
            if (parts.length == 5 && "polls".equals(parts[2]) && "poll_answers".equals(parts[4]) && (all || types.contains("Polls"))) {
                for (JSONObject answer : store.snapshot(path)) {
                    JSONObject poll = store.find(parts[0] + "/" + parts[1] + "/" + parts[2], parts[3]);
                    if (poll != null && userId.equals(answer.optString("actor", null))) {
                        JSONObject card = ServerStore.copy(poll);
                        card.put("type", "Poll");
                        card.put("created_at", answer.opt("created_at"));
                        card.put("poll_option_id", answer.opt("poll_option_id"));
                        out.add(card);
                    }
                }
            }
        }
        return out;
    }

    private static boolean isMember(JSONObject user, String groupId) {
        JSONArray groups = user.optJSONArray("user_groups");
        if (groups == null) {
            return false;
        }
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            String id = group != null ? group.optString("id", null) : groups.optString(i, null);
            if (groupId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    // ---- conversations -------------------------------------------------------------------------

    /**
     * The signed-in user's chats. Stored conversations hold "user_ids", "muted_by" (user ids) and
     * "unread" ({user id: count}); each viewer gets {id, title, unread_count, muted, users}.
     * Messages are {id, text, sender_id, created_at} under conversations/{id}/messages, served
     * oldest first and paged by their created_at (before/after).
     */
    private Reply conversations(ApiCall call) throws JSONException {
        String me = call.userId();
        int size = call.size();
        if (me == null) {
            return Reply.error(401, "Sign in to chat");
        }
        if (size == 1 && call.is("GET")) {
            JSONArray out = new JSONArray();
            for (JSONObject conversation : ServerStore.ordered(store.snapshot("conversations"))) {
                if (contains(conversation.optJSONArray("user_ids"), me)) {
                    out.put(conversationFor(conversation, me));
                }
            }
            return Reply.ok(out);
        }
        if (size == 1 && call.is("POST")) {
            String to = call.body.get("to_id");
            if (to == null || store.find(USERS, to) == null) {
                return Reply.error(422, "Unknown user " + to);
            }
            JSONObject conversation = null;
            for (JSONObject each : store.snapshot("conversations")) {
                JSONArray ids = each.optJSONArray("user_ids");
                if (ids != null && ids.length() == 2 && contains(ids, me) && contains(ids, to)) {
                    conversation = each;
                }
            }
            if (conversation == null) {
                JSONObject fields = new JSONObject();
                fields.put("user_ids", new JSONArray().put(me).put(to));
                fields.put("muted_by", new JSONArray());
                fields.put("unread", new JSONObject());
                conversation = store.create("conversations", fields);
            }
            JSONObject message = addMessage(conversation, me, call.body.get("text"));
            JSONObject reply = new JSONObject();
            reply.put("conversation", conversationFor(conversation, me));
            reply.put("message", ServerStore.copy(message));
            return Reply.ok(reply);
        }
        JSONObject conversation = store.find("conversations", call.seg(1));
        if (conversation == null || !contains(conversation.optJSONArray("user_ids"), me)) {
            return Reply.notFound("conversation " + call.seg(1));
        }
        String action = call.seg(2);
        if (size == 3 && "messages".equals(action) && call.is("GET")) {
            List<JSONObject> messages = ServerStore.ordered(store.snapshot("conversations/" + call.seg(1) + "/messages"));
            List<JSONObject> page = ServerStore.page(messages, call.query.get("after"), call.query.get("before"),
                    call.query.get("count"));
            Collections.reverse(page);
            return Reply.ok(ServerStore.toArray(page));
        }
        if (size == 3 && "messages".equals(action) && call.is("POST")) {
            return Reply.ok(ServerStore.copy(addMessage(conversation, me, call.body.get("text"))));
        }
        if (size == 3 && "read".equals(action) && call.is("POST")) {
            synchronized (store) {
                conversation.getJSONObject("unread").put(me, 0);
            }
            return Reply.ok(conversationFor(conversation, me));
        }
        if (size == 3 && "mute".equals(action) && call.is("POST")) {
            boolean muted = Boolean.parseBoolean(call.body.get("muted"));
            synchronized (store) {
                JSONArray mutedBy = new JSONArray();
                JSONArray old = conversation.optJSONArray("muted_by");
                for (int i = 0; old != null && i < old.length(); i++) {
                    if (!me.equals(old.optString(i))) {
                        mutedBy.put(old.optString(i));
                    }
                }
                if (muted) {
                    mutedBy.put(me);
                }
                conversation.put("muted_by", mutedBy);
            }
            return Reply.ok(conversationFor(conversation, me));
        }
        return null;
    }

    private JSONObject addMessage(JSONObject conversation, String senderId, String text) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("text", text == null ? "" : text);
        message.put("sender_id", senderId);
        JSONObject created = store.create("conversations/" + conversation.getString("id") + "/messages", message);
        synchronized (store) {
            JSONObject unread = conversation.optJSONObject("unread");
            if (unread == null) {
                unread = new JSONObject();
                conversation.put("unread", unread);
            }
            JSONArray ids = conversation.getJSONArray("user_ids");
            for (int i = 0; i < ids.length(); i++) {
                String id = ids.getString(i);
                if (!id.equals(senderId)) {
                    unread.put(id, unread.optInt(id, 0) + 1);
                }
            }
            conversation.put("last_message", created.optString("text"));
            conversation.put("updated_at", created.opt("created_at"));
        }
        return created;
    }

    private JSONObject conversationFor(JSONObject conversation, String viewer) throws JSONException {
        JSONObject out = new JSONObject();
        out.put("id", conversation.getString("id"));
        JSONArray users = new JSONArray();
        StringBuilder others = new StringBuilder();
        JSONArray ids = conversation.optJSONArray("user_ids");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject user = store.find(USERS, ids.optString(i));
            if (user != null) {
                users.put(clean(user, false));
                if (!viewer.equals(ids.optString(i))) {
                    if (others.length() > 0) {
                        others.append(", ");
                    }
                    others.append(displayName(user));
                }
            }
        }
        out.put("title", conversation.has("title") ? conversation.getString("title") : others.toString());
        JSONObject unread = conversation.optJSONObject("unread");
        out.put("unread_count", unread == null ? 0 : unread.optInt(viewer, 0));
        out.put("muted", contains(conversation.optJSONArray("muted_by"), viewer));
        out.put("users", users);
        out.put("last_message", conversation.opt("last_message"));
        out.put("created_at", conversation.opt("created_at"));
        out.put("updated_at", conversation.opt("updated_at"));
        return out;
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (value.equals(array.optString(i))) {
                return true;
            }
        }
        return false;
    }

    // ---- helpers -------------------------------------------------------------------------------

    /**
     * The item coll/id (id may also be the item's "identity"); an organisation-level collection
     * that isn't stored also finds the item in the features' collections of that name
     * ("slideshows" in "presentations").
     */
    private JSONObject resolve(String collection, String id) {
        JSONObject item = findByIdOrIdentity(collection, id);
        if (item != null || collection.contains("/")) {
            return item;
        }
        String name = "slideshows".equals(collection) ? "presentations" : collection;
        for (String path : store.collectionPaths()) {
            if (path.startsWith("feature_selections/") && path.endsWith("/" + name)
                    && path.split("/").length == 3) {
                item = findByIdOrIdentity(path, id);
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The item of the collection whose id, or else whose "identity" (a post's UUID), is id. */
    private JSONObject findByIdOrIdentity(String collection, String id) {
        JSONObject item = store.find(collection, id);
        return item != null ? item : store.findBy(collection, "identity", id);
    }

    /**
     * The request's fields as JSON: uploaded files are kept and named by URL ("image"/"photo"
     * as "image_url", any other file field f as "f_url"); a "user" field holding the id of the
     * acting user becomes that user.
     */
    private JSONObject fields(ApiCall call) throws JSONException {
        JSONObject fields = call.body.toJson();
        for (RequestBody.FilePart file : call.body.files()) {
            String url = saveUpload(file);
            String key = IMAGE_FIELDS.contains(file.field) ? "image_url" : file.field + "_url";
            fields.put(key, url);
        }
        return fields;
    }

    /**
     * Marks the item as the acting user's ("user_id"); items that show their author (posts,
     * questions, private messages, notifications) or whose "user" field names the acting user
     * carry the user's public JSON as "user".
     */
    private void attachUser(ApiCall call, JSONObject fields, String collection) throws JSONException {
        if (call.user == null) {
            return;
        }
        if (!fields.has("user_id")) {
            fields.put("user_id", call.userId());
        }
        Object user = fields.opt("user");
        if ((user == null && AUTHORED.contains(collection)) || call.userId().equals(String.valueOf(user))) {
            fields.put("user", clean(call.user, false));
        }
    }

    private String saveUpload(RequestBody.FilePart file) {
        String extension = "";
        int dot = file.fileName == null ? -1 : file.fileName.lastIndexOf('.');
        if (dot >= 0) {
            extension = file.fileName.substring(dot).toLowerCase(Locale.US);
        } else if (file.contentType != null && file.contentType.startsWith("image/")) {
            extension = "." + file.contentType.substring("image/".length());
        }
        String name = "uploads/" + ServerStore.newToken() + extension;
        store.putUpload(name, new ServerStore.StoredFile(
                file.contentType == null ? "application/octet-stream" : file.contentType, file.data));
        return baseUrl + "/files/" + name;
    }

    private boolean isSelf(ApiCall call, JSONObject item) {
        return call.user != null && call.user == item;
    }

    static String displayName(JSONObject user) {
        String name = user.optString("name", "");
        if (!name.isEmpty()) {
            return name;
        }
        return (user.optString("first_name", "") + " " + user.optString("last_name", "")).trim();
    }

    /**
     * A copy without passwords, PINs and the bookkeeping "actor", and without auth tokens and
     * other private keys (device, social and external ids) unless keepToken (then only the top
     * object keeps them: a user's own record).
     */
    static JSONObject clean(JSONObject item, boolean keepToken) {
        JSONObject copy = ServerStore.copy(item);
        strip(copy, keepToken);
        return copy;
    }

    private static void strip(Object json, boolean keepPrivate) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            for (String key : ServerStore.keys(object)) {
                if (SECRETS.contains(key) || "actor".equals(key) || (!keepPrivate && PRIVATE.contains(key))) {
                    object.remove(key);
                } else {
                    strip(object.opt(key), false);
                }
            }
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                strip(array.opt(i), false);
            }
        }
    }
}
