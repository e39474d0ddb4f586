package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the speakers of one Speakers feature (the "speakers" published list), keyed by
 * feature token and level.
 */
public class SpeakerStore extends ContentStore<Speaker> {

    public SpeakerStore(Context context, String token, Level level) {
        super(context, "speakers", level, token);
    }

    @Override
    public Speaker parse(String response) {
        return new Speaker(toArray(response));
    }
}
