package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.assessments.User;
import io.aida.plato.data.ResultListener;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.storage.stores.ListStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works like ModelManager but on a ListStore, and every upload path is gated by syncEnabled.
 */
public abstract class ListManager<I extends SurveyResultBase, T extends ArrayList<I>> {

    protected final Context context;
    protected final String token;
    protected final Level level;
    protected boolean syncEnabled = false;
    protected final ListStore<I, T> store;
    protected final UserSessionManager dataStore;
    /** The items whose upload is on its way, by their stored text; syncAll does not send them again. */
    final Set<String> uploading = new HashSet<>();

    public String buildUploadUrl(String id) {
        return buildUrl(id);
    }

    /**
     * The upload URL of an item id. Subclasses write their URL builder as buildUrl or as
     * buildPath; buildUploadUrl hands on to it.
     */
    public String buildUrl(String id) {
        return buildPath(id);
    }

    /**
     * Reached only by a subclass that overrides neither buildUrl nor buildPath.
     */
    public String buildPath(String id) {
        throw new UnsupportedOperationException(getClass().getName() + " has no upload URL");
    }

    public ListManager(Context context, String token, Level level, ListStore<I, T> store, boolean syncEnabled) {
        this.context = context;
        this.token = token;
        this.level = level;
        this.store = store;
        dataStore = new UserSessionManager(context, level);
        this.syncEnabled = syncEnabled;
    }

    public void save(I model) {
        store.save(model, false);
        // The local save always happens. With sync on, every stored item not yet uploaded is sent.
        if (syncEnabled) {
            syncAll();
        }
    }

    public T findById(String id) {
        return store.find(id);
    }

    /**
     * save and findById under the names their callers use.
     */
    public void add(I model) {
        save(model);
    }

    public T find(String id) {
        return findById(id);
    }

    public T getByItem(String id) {
        return findById(id);
    }

    public void syncAll() {
        if (syncEnabled) {
            // Uploads the items getAll returns (those not uploaded yet) that are not on their way
            // already, and passes no callback.
            for (SurveyResultBase model : store.getAll()) {
                if (uploading.add(model.toString())) {
                    upload((I)model, null);
                }
            }
        }
    }

    public void upload(I model, ResultListener<String> callback) {
        // With sync off no request is made and the callback is never called.
        if (syncEnabled) {
            User user = dataStore.getCurrentUser();
            com.koushikdutta.ion.builder.Builders.Any.B request = RequestBuilder.with(context.getApplicationContext(), user)
                .a(buildUploadUrl(model.getId()));
            // every field of the model is sent as a body parameter
            try {
                // A parse failure is only printed. Fields added before it are kept, and the
                // request still goes out.
                JSONObject obj = new JSONObject(model.toString());
                Iterator it = obj.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    request.setMultipartParameter(key, obj.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // device_id is added after the model fields, so it is sent even when parsing fails.
            request
                .setMultipartParameter("device_id", AppPrefs.getDeviceId(context))
                .asString()
                .withResponse()
                .setCallback(new ListUploadTask(this, callback, model));
        }
    }
}
