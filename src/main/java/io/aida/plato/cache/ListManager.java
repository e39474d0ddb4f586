package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.assessments.User;
import io.aida.plato.data.ResponseCallback2;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.network.RequestBuilder;
import io.aida.plato.storage.stores.ListStore;

import java.util.ArrayList;
import java.util.Iterator;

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

    public abstract String buildUploadUrl(String id);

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
        // The local save always happens. With sync on, every stored item is uploaded again, not
        // just this one.
        if (syncEnabled) {
            syncAll();
        }
    }

    public T findById(String id) {
        return store.find(id);
    }

    public void syncAll() {
        if (syncEnabled) {
            // Uploads everything getAll returns, not only pending items, and passes no callback.
            for (SurveyResultBase model : store.getAll()) {
                upload((I)model, null);
            }
        }
    }

    public void upload(I model, ResponseCallback2<String> callback) {
        // With sync off no request is made and the callback is never called.
        if (syncEnabled) {
            User user = dataStore.getCurrentUser();
            com.d.b.b.d_2 request = RequestBuilder.with(context.getApplicationContext(), user)
                .a(buildUploadUrl(model.getId()));
            // every field of the model is sent as a body parameter
            try {
                // A parse failure is only printed. Fields added before it are kept, and the
                // request still goes out.
                JSONObject obj = new JSONObject(model.toString());
                Iterator it = obj.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    request.h(key, obj.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // device_id is added after the model fields, so it is sent even when parsing fails.
            request
                .h("device_id", AppPrefs.getDeviceId(context))
                .a()
                .l()
                .a(new ListUploadTask(this, callback, model));
        }
    }
}
