/*
 * Keeps analytics points in a DataStore and uploads them together in one multipart request.
 * storeCollected queues a point. sendCollected later collects every stored point into a JSON array
 * and hands it to postAnalytics. postAnalytics adds device details and the signed-in user's
 * session before sending.
 */
package io.aida.plato.data;

import android.content.Context;
import android.os.Build;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.AnalyticsPoint;
import io.aida.plato.assessments.User;
import io.aida.plato.utils.JsonArrayBuilder;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.storage.core.DataStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsRepository {

    protected final Context context;
    protected final Level level;
    protected final DataStore<AnalyticsPoint> store;

    /**
     * Supplies the current user whose session goes with each upload; it is built here from the
     * same context and level.
     */
    private final UserSessionManager loginStore;

    public AnalyticsRepository(Context context, Level level, DataStore<AnalyticsPoint> store) {
        this.context = context;
        this.level = level;
        this.store = store;
        this.loginStore = new UserSessionManager(context, level);
    }

    final void storeCollected(AnalyticsPoint item) {
        store.add(item);
    }

    /**
     * Each point's toString output is parsed back into a JSONObject, so a point must serialize as
     * JSON object text. There is no empty check, so an empty store still posts a request.
     */
    public void sendCollected() {
        ArrayList<AnalyticsPoint> items = store.getItems();
        JsonArrayBuilder jsonArray = new JsonArrayBuilder();
        for (AnalyticsPoint item : items) {
            JSONObject analyticsJson = JsonUtils.toJsonObject(item.toString());
            jsonArray.put(analyticsJson);
        }

        // The callback receives the exact item list that went into this batch.
        postAnalytics(jsonArray.build(), new AnswerBatchCallback(this, items));
    }

    /**
     * The URL is built with an empty token. The points travel as one string parameter beside the
     * device id, Build.DEVICE and the SDK level as text, for example "30".
     */
    public void postAnalytics(JSONArray analytics, ResultListener<String> callback) {

        User login = loginStore.getCurrentUser();
        RequestBuilder.create(context.getApplicationContext(),
                login).a(level.getJsonUrl("", "analytics"))
                .setMultipartParameter("device_id", AppPrefs.getDeviceId(context))
                .setMultipartParameter("device_model", Build.DEVICE)
                .setMultipartParameter("os_version", String.valueOf(Build.VERSION.SDK_INT))
                .setMultipartParameter("data_points", analytics.toString())
                .asString().withResponse().setCallback(new AnswerSaveCallback(this, callback));
    }
}
