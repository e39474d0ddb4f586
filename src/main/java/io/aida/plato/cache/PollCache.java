package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.PollList;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the polls of one Polls feature (the "polls" published list), keyed by feature token
 * and level.
 */
public class PollCache extends ContentStore<PollList> {

    public PollCache(Context context, String token, Level level) {
        super(context, "polls", level, token);
    }

    @Override
    public PollList parse(String response) {
        return new PollList(toArray(response));
    }
}
