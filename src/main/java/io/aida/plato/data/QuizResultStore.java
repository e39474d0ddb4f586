/*
 * Keeps quiz responses for one token: it reads them from the local cache, saves them locally, and
 * uploads them. save turns the org.json answers into a Gson body and sends it signed as the
 * session's user. QuizResultCallback stores the response locally once the server accepts it.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.QuizResponse;
import io.aida.plato.assessments.User;
import io.aida.plato.cache.QuizResultCache;
import io.aida.plato.cache.ModelLoader;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.util.RequestBuilder;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizResultStore extends ModelLoader<QuizResponse> {

    /** The signed-in user's session (ModelLoader's dataStore). */
    private final UserSessionManager session = dataStore;

    public QuizResultStore(Context context, String token, Level level) {
        super(context,
                token,
                level,
                new QuizResultCache(
                        context,
                        level,
                        AppPrefs.getPreferences(context),
                        token));
    }

    @Override
    public String buildUrl(String id) {
        // Example: quiz id 4 gives /quizzes/4/quiz_results, resolved under this store's token;
        // save posts to the same URL.
        return this.level.getJsonUrl(this.token, String.format("/quizzes/%s/quiz_results", id));
    }

    @Override
    public void save(QuizResponse model, ResultListener<String> callback) {
        User user = this.session.getCurrentUser();
        com.koushikdutta.ion.builder.Builders.Any.B request = RequestBuilder.getBuilder(
                this.context.getApplicationContext(),
                user)
                .load(buildUrl(model.getQuizId()));

        // The body has the shape {quiz_id, quiz_answers: {question key: [answer strings]},
        // device_id}.
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.add("quiz_id", new com.google.gson.JsonPrimitive(model.getQuizId()));

        com.google.gson.JsonObject answers = new com.google.gson.JsonObject();
        JSONObject object = model.getAnswers();
        Iterator<String> keys = object.keys();
        // Each answer key maps to an array, and every element is read as a string. For example,
        // {"q1": ["a", "b"]} becomes "q1": ["a", "b"] in the Gson object.
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray answerList = JsonUtils.getArray(object, key);
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (int i = 0; i < answerList.length(); i++) {
                list.add(new com.google.gson.JsonPrimitive(JsonUtils.getString(answerList, i)));
            }
            answers.add(key, list);
        }
        json.add("quiz_answers", answers);
        // The device id from AppPrefs is sent with every submission.
        json.add("device_id", new com.google.gson.JsonPrimitive(AppPrefs.getDeviceId(context)));

        // With a JSON body set, the answers travel as JSON rather than as multipart fields.
        request.setJsonObjectBody(json);

        request
                .asString()
                .withResponse()
                .setCallback(new QuizResultCallback(this, callback, model));
    }

    /**
     * The stored response to this quiz, or null.
     */
    public QuizResponse findResponse(String quizId) {
        return findModel(quizId);
    }

    public QuizResponse getResponse(String quizId) {
        return findModel(quizId);
    }

    /**
     * Keeps the response on the device (answers in progress, or the completed response).
     */
    public void saveResponse(QuizResponse response) {
        // Stores the response only on the device; nothing is sent to the server.
        saveLocally(response);
    }

    /**
     * Uploads the response (save); it is stored once the server accepts it.
     */
    public void submitResponse(QuizResponse response, ResultListener<String> callback) {
        // callback may be null, because QuizResultCallback checks it before reporting.
        save(response, callback);
    }
}
