/*
 * Keeps models in a DataStore and uploads them to the server, one request per model. Each model's
 * JSON text is spread into multipart fields, plus the device id, and posted to the URL from
 * buildUploadUrl, which subclasses supply. The save variants differ in order: saveModel stores
 * only after the server accepts, saveModelAndSync and updateModel store first, and importModels
 * stores models the server already holds. syncAll and uploadAll send every pending model on each
 * call.
 */
package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.assessments.User;
import io.aida.plato.data.ResultListener;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.storage.stores.DataStore;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ModelManager<T extends SurveyResultBase> {

    protected final Context context;
    protected final Level level;
    protected final DataStore<T> modelStore;
    protected final UserSessionManager dataStore;

    public abstract String buildUploadUrl(String id);

    public ModelManager(Context context, Level level, DataStore<T> modelStore) {
        this.context = context;
        this.level = level;
        this.modelStore = modelStore;
        dataStore = new UserSessionManager(context, level);
    }

    public void saveModel(T model, ResultListener<String> callback) {
        // The model reaches the store only through ModelSaveCallback, and only if the upload
        // succeeds.
        uploadModel(model, new ModelSaveCallback(this, model, callback));
    }

    public void saveModelAndSync(T model, ResultListener<String> callback) {
        // Stored with false before the request, so a failed upload leaves the local copy in place.
        modelStore.save(model, false);
        uploadModel(model, callback);
    }

    public void updateModel(T model) {
        saveLocally(model);
        // No listener is passed. The only visible effect of success is ModelUploadTask marking the
        // model uploaded.
        uploadModel(model, null);
    }

    public void saveLocally(T model) {
        modelStore.save(model, false);
    }

    public void deleteModel(T model) {
        modelStore.delete(model);
    }

    public T findModel(String id) {
        return modelStore.find(id);
    }

    /**
     * findModel under the names its callers use.
     */
    public T find(String id) {
        return findModel(id);
    }

    public T get(String id) {
        return findModel(id);
    }

    /**
     * Keeps the model locally and uploads it (updateModel).
     */
    public void save(T model) {
        updateModel(model);
    }

    /**
     * saveModel: uploads the model and stores it once the server accepts it.
     */
    public void save(T model, ResultListener<String> callback) {
        saveModel(model, callback);
    }

    /**
     * Stores models the server already holds (importModels).
     */
    public void save(JSONArray array) {
        importModels(array);
    }

    /**
     * The background sync ModuleLauncher runs: uploads the models still pending on the device.
     */
    public void fetch() {
        syncAll();
    }

    public void syncAll() {

        // Calling again before the replies arrive sends the same pending models again.
        for (T model : modelStore.getPending()) {
            uploadModel(model, null);
        }
    }

    public void uploadAll(ResultListener<T> callback) {
        for (T model : modelStore.getPending()) {
            // The listener hears once per pending model, with the model itself instead of the
            // response text. It never hears anything when no models are pending.
            uploadModel(model, new ModelUploadCallback(this, callback, model));
        }
    }

    public void importModels(JSONArray array) {
        for (int i=0;i< array.length(); i++) {
            // Entries for which JsonUtils returns null are skipped. For example, an array of three
            // with one such entry saves two models.
            JSONObject surveyJson = JsonUtils.getJSONObject(array, i);
            if (surveyJson != null) {
                // Stored with true, the same flag ModelSaveCallback uses after a server success.
                T model = modelStore.create(-1L, 0, surveyJson.toString());
                modelStore.save(model, true);
            }
        }
    }

    public ArrayList<T> listModels() {
        return modelStore.getAll();

    }

    public void uploadModel(T model, ResultListener<String> callback) {
        User user = dataStore.getCurrentUser();
        com.koushikdutta.ion.builder.Builders.Any.B request = RequestBuilder.with(context.getApplicationContext(), user)
            .a(buildUploadUrl(model.getId()));
        // every field of the model is sent as a body parameter
        try {
            // toString must give a JSON object. Otherwise the exception is printed and the request
            // still goes out, with the fields added so far plus device_id.
            JSONObject obj = new JSONObject(model.toString());
            Iterator it = obj.keys();
            while(it.hasNext()) {
                String key = (String)it.next();
                request.setMultipartParameter(key, obj.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request
            .setMultipartParameter("device_id", AppPrefs.getDeviceId(context))
            .asString()
            .withResponse()
            .setCallback(new ModelUploadTask(this, callback, model));
    }
}
