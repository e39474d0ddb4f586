package io.aida.plato.data;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.AssessmentAnswer;
import io.aida.plato.assessments.User;
import io.aida.plato.storage.core.RowTable;
import io.aida.plato.storage.core.StoreDatabase;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's answers to the assessments of one Assessments feature: one row per assessment id,
 * pending until the server has it. save keeps an answer and uploads it
 * ("assessments/{id}/assessment_answers", JSON body); load fetches the user's answers from the
 * server ("assessments/assessment_answers") into the store, reporting each one.
 */
public class AnswerStore {

    private final Context context;
    private final String token;
    private final Level level;
    private final RowTable table;
    private final UserSessionManager session;

    public AnswerStore(Context context, String token, Level level) {
        this.context = context;
        this.token = token;
        this.level = level;
        this.table = new RowTable(context, StoreDatabase.name("assessment_answers", level,
                AppPrefs.getStorageKey(context), token));
        this.session = new UserSessionManager(context, level);
    }

    /**
     * The stored answer of this assessment, or an empty one ({"assessment_id",
     * "assessment_answers": {}}) when the user has not answered yet.
     */
    public AssessmentAnswer getAnswer(String assessmentId) {
        RowTable.Row row = table.latest(assessmentId);
        if (row != null) {
            AssessmentAnswer answer = new AssessmentAnswer(StoreJson.toObject(row.body));
            answer.setSynced(row.uploaded);
            return answer;
        }
        JSONObject empty = new JSONObject();
        try {
            empty.put("assessment_id", assessmentId);
            empty.put("assessment_answers", new JSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new AssessmentAnswer(empty);
    }

    /**
     * Keeps the answer (pending) and uploads it when a user is signed in; the row is marked
     * uploaded once the server accepts it.
     */
    public void save(AssessmentAnswer answer) {
        table.replace(answer.getId(), answer.toString(), false);
        upload(answer);
    }

    /**
     * Uploads every answer the server does not have yet.
     */
    public void syncPending() {
        for (RowTable.Row row : table.pending()) {
            upload(new AssessmentAnswer(StoreJson.toObject(row.body)));
        }
    }

    /**
     * Fetches the user's answers of this feature and stores them; an answer with unsent local
     * changes keeps the local copy. The callback (may be null) gets each answer in turn, or
     * (false, null) once when nobody is signed in or the request fails.
     */
    public void load(ResultListener<AssessmentAnswer> callback) {
        User user = session.getCurrentUser();
        if (user == null) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        RequestBuilder.with(context.getApplicationContext(), user)
                .b(level.getJsonUrl(token, "assessments/assessment_answers"))
                .asString().withResponse().setCallback(new AnswersCallback(this, callback));
    }

    void upload(AssessmentAnswer answer) {
        User user = session.getCurrentUser();
        if (user == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.add("assessment_id", new JsonPrimitive(answer.getId()));
        body.add("assessment_answers", new JsonParser().parse(answer.getJson().toString()));
        JSONObject json = StoreJson.toObject(answer.toString());
        if (json.has("completed")) {
            body.add("completed", new JsonPrimitive(json.optBoolean("completed")));
        }
        body.add("device_id", new JsonPrimitive(AppPrefs.getDeviceId(context)));
        RequestBuilder.with(context.getApplicationContext(), user)
                .d(level.getJsonUrl(token, String.format("assessments/%s/assessment_answers", answer.getId())))
                .setJsonObjectBody(body)
                .asString().withResponse().setCallback(new UploadCallback(this, answer));
    }

    /**
     * Stores one answer from the server unless a pending local copy exists.
     */
    AssessmentAnswer storeRemote(JSONObject json) {
        AssessmentAnswer answer = new AssessmentAnswer(json);
        for (RowTable.Row row : table.byItem(answer.getId())) {
            if (!row.uploaded) {
                return getAnswer(answer.getId());
            }
        }
        table.replace(answer.getId(), answer.toString(), true);
        answer.setSynced(true);
        return answer;
    }

    void markUploaded(AssessmentAnswer answer) {
        table.setUploaded(answer.getId(), answer.toString());
    }

    static class AnswersCallback extends ApiCallback {
        final AnswerStore store;
        final ResultListener<AssessmentAnswer> callback;

        AnswersCallback(AnswerStore store, ResultListener<AssessmentAnswer> callback) {
            this.store = store;
            this.callback = callback;
        }

        @Override
        protected void onSuccess(String body) {
            JSONArray answers = StoreJson.toArray(body);
            for (int i = 0; i < answers.length(); i++) {
                JSONObject json = answers.optJSONObject(i);
                if (json != null) {
                    AssessmentAnswer answer = store.storeRemote(json);
                    if (callback != null) {
                        callback.onResult(true, answer);
                    }
                }
            }
        }

        @Override
        protected void onFailure() {
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    static class UploadCallback extends ApiCallback {
        final AnswerStore store;
        final AssessmentAnswer answer;

        UploadCallback(AnswerStore store, AssessmentAnswer answer) {
            this.store = store;
            this.answer = answer;
        }

        /**
         * On failure the answer stays pending and syncPending sends it again.
         */
        @Override
        protected void onSuccess(String body) {
            store.markUploaded(answer);
        }
    }
}
