package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.ConnectGroup;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.ConnectGroupStore;

/**
 * Loads the user groups (tabs and sections) of one Connect feature from the "user_groups"
 * published list. sync fetches and stores them; load reads the local copy.
 */
public class ConnectRepository extends ContentLoader<ConnectGroup> {

    public ConnectRepository(Context context, String token, Level level) {
        super(context, token, level, new ConnectGroupStore(context, token, level));
    }

    @Override
    protected String getPath() {
        return "user_groups";
    }

    /**
     * Fetches the groups and stores them (same as fetch).
     */
    public void sync(ResultListener<ConnectGroup> callback) {
        fetch(callback);
    }

    /**
     * Reads the local copy without a request (same as fetchAll).
     */
    public void load(ResultCallback<ConnectGroup> callback) {
        fetchAll(callback);
    }
}
