package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.QuizResponse;
import io.aida.plato.assessments.User;
import io.aida.plato.cache.QuizResultCache;
import io.aida.plato.cache.ModelLoader;
import io.aida.plato.util.JsonUtils;
import io.aida.plato.util.RequestBuilder;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Quiz results scoped to a token. Saving sends the answers and device id, and the result is cached
 * only once the server accepts it.
 */
public class QuizResultStore extends ModelLoader<QuizResponse> {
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

    /**
     * Example: quiz "2" gives "/quizzes/2/quiz_results", which is passed to getJsonUrl together
     * with the token.
     */
    @Override
    public String buildUrl(String id) {
        return this.level.getJsonUrl(this.token, String.format("/quizzes/%s/quiz_results", id));
    }

    /**
     * The body has three keys: "quiz_id", "quiz_answers" and "device_id". quiz_answers maps each
     * answer key to its values as strings.
     */
    @Override
    public void save(QuizResponse model, ResponseCallback2<String> callback) {
        User user = this.session.getCurrentUser();
        com.d.b.b.d_2 request = RequestBuilder.getBuilder(
                this.context.getApplicationContext(),
                user)
                .load(buildUrl(model.getQuizId()));

        com.google.a.w json = new com.google.a.w();
        json.a("quiz_id", new com.google.a.z(model.getQuizId()));

        com.google.a.w answers = new com.google.a.w();
        JSONObject object = model.getAnswers();
        Iterator<String> keys = object.keys();
        // Copies every key of getAnswers(). Each value is read as an array and each element as a
        // string, so an empty array stays empty.
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray answerList = JsonUtils.getArray(object, key);
            com.google.a.r list = new com.google.a.r();
            for (int i = 0; i < answerList.length(); i++) {
                list.a(new com.google.a.z(JsonUtils.getString(answerList, i)));
            }
            answers.a(key, list);
        }
        json.a("quiz_answers", answers);
        json.a("device_id", new com.google.a.z(AppPrefs.getDeviceId(context)));

        request.b(json);

        request
                .a()
                .l()
                .a(new QuizResultCallback(this, callback, model));
    }
}
