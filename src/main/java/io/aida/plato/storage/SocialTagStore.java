package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.SettingsData;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the hashtags of one Social feature (the "social/tags" response), keyed by feature
 * token and level.
 */
public class SocialTagStore extends ContentStore<SettingsData> {

    public SocialTagStore(Context context, String token, Level level) {
        super(context, "social_tags", level, token);
    }

    @Override
    public SettingsData parse(String response) {
        return new SettingsData(toArray(response));
    }
}
