package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.storage.stores.DataStore;

/**
 * Keeps its own context, level and store beside the parent's. The store here is the same object
 * ModelManager holds as modelStore.
 */
public abstract class ModelLoader<T extends SurveyResultBase> extends ModelManager<T> {

    protected final Context context;
    protected final String token;
    protected final Level level;
    public final DataStore<T> store;
    protected final UserSessionManager dataStore;

    public ModelLoader(Context context, String token, Level level, DataStore<T> store) {
        super(context, level, store);
        this.context = context;
        this.token = token;
        this.level = level;
        this.store = store;
        dataStore = new UserSessionManager(context, level);
    }

    /**
     * The upload URL of a model id. Subclasses write their URL builder as buildUrl or as
     * buildPageUrl; this hands on to it.
     */
    @Override
    public String buildUploadUrl(String id) {
        return buildUrl(id);
    }

    public String buildUrl(String id) {
        return buildPageUrl(id);
    }

    /**
     * Reached only by a subclass that overrides none of buildUploadUrl, buildUrl, buildPageUrl.
     */
    public String buildPageUrl(String id) {
        throw new UnsupportedOperationException(getClass().getName() + " has no upload URL");
    }
}
