/*
 * Loads one kind of content from the server for the current user and keeps a local copy in a
 * ContentStore. Subclasses supply the path, and buildItemUrl and buildPageUrl choose draft or
 * published addresses. fetch saves the response through findById on a background job before the
 * listener hears of it. fetchWithParams parses without that step, fetchPage returns raw text, and
 * fetchAll reads only the stored copy. Store writes run between beginTransaction and
 * endTransaction.
 */
package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.User;
import io.aida.plato.data.ResultListener;
import io.aida.plato.data.ResultCallback;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.storage.stores.ContentStore;

public abstract class ContentLoader<T> {

    public final Context context;
    /**
     * Not final. The URL builders read it each time they run, so a changed token applies to later
     * requests.
     */
    public String token;
    public final Level level;
    protected ContentStore<T> store;
    protected final UserSessionManager dataStore;
    private AppConfig preferences;

    protected abstract String getPath();

    public ContentLoader(Context context, String token, Level level, ContentStore<T> store) {
        this.context = context;
        this.token = token;
        this.level = level;
        this.store = store;
        // Session data for the given level. Each fetch asks it for the current user.
        dataStore = new UserSessionManager(context, level);
        preferences = level.createDashboard(context).getConfig();
    }

    public void fetch(ResultListener<T> callback) {
        User user = dataStore.getCurrentUser();
        // Empty key and value ask for the plain item list with no filter parameter.
        String url = buildItemUrl("", "");
        RequestBuilder.with(context.getApplicationContext(), user).a(url).asString().withResponse().setCallback(new ContentLoadTask(this, callback));
    }

    public void fetchWithParams(String key, String value, ResultListener<T> callback) {
        User user = dataStore.getCurrentUser();
        // With no signed-in user the listener gets false and null at once, and no request is made.
        if (user == null) {
            callback.onResult(false, null);
        } else {
            String url = buildItemUrl(key, value);
            // CacheLoadTask reports store.parse of the body instead of going through findById.
            RequestBuilder.with(context.getApplicationContext(), user).a(url).asString().withResponse().setCallback(new CacheLoadTask(this, callback));
        }
    }

    public void fetchPage(String pageId, ResultListener<String> callback) {
        User user = dataStore.getCurrentUser();
        String url = buildPageUrl(pageId);
        // StringLoadTask hands the body back unparsed.
        RequestBuilder.with(context.getApplicationContext(), user).a(url).asString().withResponse().setCallback(new StringLoadTask(this, callback));
    }

    protected String buildPageUrl(String id) {
        // Author builds ask for unpublished pages and others for published ones. For example, path
        // "posts" and id "7" give "posts/7.json?is_published=false" in an author build.
        if (io.aida.plato.AppConfig.isAuthor()) {
            return level.getBaseUrl(token, String.format("%s/%s.json?is_published=false", getPath(), id));
        } else {
            return level.getBaseUrl(token, String.format("%s/%s.json?is_published=true", getPath(), id));
        }
    }

    protected String buildItemUrl(String param, String paramValue) {
        // Drafts are used only in an author build with the published-only preference off. Every
        // other case gets the published URL.
        if (io.aida.plato.AppConfig.isAuthor() && !AppPrefs.isPublishedOnly(context)) {
            return level.getDraftsUrl(token, getPath(), param, paramValue, getAppVersion());
        } else {
            return level.getPublishedUrl(token, getPath(), param, paramValue, getAppVersion());
        }
    }

    /**
     * Empties the store in one transaction. endTransaction runs in finally, so it happens even if
     * clear throws, and setTransactionSuccessful is reached only when clear returns.
     */
    public void runInTransaction() {
        try {
            store.beginTransaction();
            store.clear();
            store.setTransactionSuccessful();
        } finally {
            store.endTransaction();
        }
    }

    /**
     * The page size from AppConfig, as text, is what the URL builders receive as their version
     * argument.
     */
    protected String getAppVersion() {
        return String.valueOf(io.aida.plato.AppConfig.getPageSize());
    }

    /**
     * Reads the store on the calling thread. fetchAll reaches it from a background job through
     * CachedDataSupplier.
     */
    public T getCached() {
        return store.get();
    }

    /**
     * fetch, fetchAll and fetchPage under the names the screens use: sync / refresh / observe /
     * checkForUpdates fetch from the server (and store); load / loadAll read the stored copy;
     * fetchById / fetchItem / load(id, ...) fetch one item's page as text.
     */
    public void sync(ResultListener<T> callback) {
        fetch(callback);
    }

    public void refresh(ResultListener<T> callback) {
        fetch(callback);
    }

    public void observe(ResultListener<T> callback) {
        fetch(callback);
    }

    public void checkForUpdates(ResultListener<T> callback) {
        fetch(callback);
    }

    public void load(ResultListener<T> callback) {
        fetch(callback);
    }

    public void load(ResultCallback<T> callback) {
        fetchAll(callback);
    }

    public void loadAll(ResultCallback<T> callback) {
        fetchAll(callback);
    }

    public void fetchById(String id, ResultListener<String> callback) {
        fetchPage(id, callback);
    }

    public void fetchItem(String id, ResultListener<String> callback) {
        fetchPage(id, callback);
    }

    public void load(String id, ResultListener<String> callback) {
        fetchPage(id, callback);
    }

    /**
     * Never touches the network. The stored copy is read in the background, and
     * ContentResultListener delivers it as success even when it is null.
     */
    public void fetchAll(ResultCallback<T> callback) {
        new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>().doInBackground(new CachedDataSupplier(this)).doWhenFinished(new ContentResultListener(this, callback)).create().start();
    }

    /**
     * Takes response text, not an id. It stores the text through saveResponse and returns what
     * that yields. The return sits inside try, but endTransaction still runs in finally.
     */
    public T findById(String id) {
        try {
            store.beginTransaction();
            T result = store.saveResponse(id);
            store.setTransactionSuccessful();
            return result;
        } finally {
            store.endTransaction();
        }
    }
}
