/*
 * Loads social tag settings through ContentLoader into a SocialTagStore.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.SettingsData;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.storage.SocialTagStore;

public class SocialTagRepository extends ContentLoader<SettingsData> {

    @Override
    protected String getPath() {
        return "social";
    }

    @Override
    protected String buildItemUrl(String id, String suffix) {
        return level.getBaseUrl(token, "social/tags");
    }

    public SocialTagRepository(Context context, String token, Level level) {
        super(context, token, level, new SocialTagStore(context, token, level));
    }
}
