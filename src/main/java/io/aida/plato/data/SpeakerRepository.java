/*
 * Loads speakers through ContentLoader from the "speakers" path, backed by a SpeakerStore.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.storage.SpeakerStore;

public class SpeakerRepository extends ContentLoader<Speaker> {

    @Override
    protected String getPath() {
        return "speakers";
    }


    public SpeakerRepository(Context context, String token, Level level) {
        super(context, token, level, new SpeakerStore(context, token, level));
    }

    @Override
    protected String getAppVersion() {
        return "";
    }
}
