package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.storage.stores.ContentStore;

/**
 * The last organisation config downloaded for a level (B.json), kept in the local store so the
 * app starts from it without a request. ConfigStore writes it with get(response) inside a
 * transaction and reads it with load().
 */
public class SettingsCache extends ContentStore<AppConfig> {

    public SettingsCache(Context context, Level level) {
        super(context, "settings", level);
    }

    @Override
    public AppConfig parse(String response) {
        return new AppConfig(toObject(response));
    }

    @Override
    protected String emptyResponse() {
        return "{}";
    }

    /**
     * Stores the downloaded config text and returns the config read from it.
     */
    public AppConfig get(String response) {
        return saveResponse(response);
    }

    /**
     * The stored config, or null when none has been downloaded yet.
     */
    public AppConfig load() {
        String response = getResponse();
        return response == null ? null : parse(response);
    }
}
