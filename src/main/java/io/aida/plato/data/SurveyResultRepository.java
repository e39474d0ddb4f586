/*
 * Holds a user's survey answers and uploads them. Results live in a SurveyAnswerStore keyed by
 * level, the stored user id and the feature token. getOrCreateResult returns the stored result or
 * a blank one, and submitResult posts it as JSON. SurveyUploadCallback writes the result to the
 * store only after the server accepts it. The overridden findModel and uploadModel route the
 * generic ModelLoader flow into these two methods.
 */
package io.aida.plato.data;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.aida.plato.Level;
import io.aida.plato.assessments.SurveyResult;
import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.assessments.User;

import org.json.JSONObject;

public class SurveyResultRepository extends io.aida.plato.cache.ModelLoader {

    public SurveyResultRepository(Context context, String token, Level level) {
        // The user id is read from preferences once, at construction, so this repository stays
        // bound to whichever id was saved at that moment.
        super(context, token, level, new io.aida.plato.store.SurveyAnswerStore(context, level, io.aida.plato.AppPrefs.getUserId(context), token));
    }

    @Override
    public String buildUploadUrl(String surveyId) {
        String path = String.format("/surveys/%s/survey_results", surveyId);
        return level.getFeatureUrl(token, path);
    }

    @Override
    public SurveyResultBase findModel(String id) {
        return getOrCreateResult(id);
    }

    @Override
    public void uploadModel(SurveyResultBase result, final ResultListener resultCallback) {
        // The cast means the generic flow must hand in only SurveyResult instances here.
        submitResult((SurveyResult) result, resultCallback);
    }

    public SurveyResult getOrCreateResult(String surveyId) {
        SurveyResult result = (SurveyResult) super.findModel(surveyId);
        // Nothing stored yet: start from a result holding this survey id and an empty answers
        // object; it is not written to the store by this method.
        if (result == null) {
            JSONObject source = new io.aida.plato.utils.JsonBuilder()
                    .put("survey_id", surveyId)
                    .put("survey_answers", new JSONObject())
                    .build();
            result = new SurveyResult(source);
        }
        return result;
    }

    public void submitResult(SurveyResult result, final ResultListener<String> resultCallback) {
        User user = dataStore.getCurrentUser();
        com.koushikdutta.ion.builder.Builders.Any.B request = io.aida.plato.util.RequestBuilder.forUser(context.getApplicationContext(), user).a(buildUploadUrl(result.getSurveyId()));

        JsonObject params = new JsonObject();
        params.add("survey_id", new JsonPrimitive(result.getSurveyId()));

        JSONObject answers = result.getAnswers();
        JsonParser parser = new JsonParser();
        // Answers are kept as an org.json object; parsing its text yields the Gson tree that
        // setJsonObjectBody needs.
        params.add("survey_answers", (JsonObject) parser.parse(answers.toString()));
        params.add("device_id", new JsonPrimitive(io.aida.plato.AppPrefs.getDeviceId(context)));

        request.setJsonObjectBody(params);
        request.asString().withResponse().setCallback(new SurveyUploadCallback(this, resultCallback, result));
    }

    /**
     * Keeps the result on the device as pending; uploadAll / fetch send it later.
     */
    public void saveResult(SurveyResult result) {
        // Unlike submitResult, this writes only to the device and sends no request.
        saveLocally(result);
    }
}
