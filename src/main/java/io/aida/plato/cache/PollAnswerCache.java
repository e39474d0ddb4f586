package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.PollAnswer;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.DataStore;

/**
 * Local rows of the user's poll answers, one per poll id, scoped by user storage key, feature
 * token and level.
 */
public class PollAnswerCache extends DataStore<PollAnswer> {

    public PollAnswerCache(Context context, Level level, String storageKey, String token) {
        super(context, "poll_answers", level, storageKey, token);
    }

    @Override
    public PollAnswer create(long rowId, int state, String json) {
        return new PollAnswer(StoreJson.toObject(json));
    }
}
