package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.QuizResponse;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.DataStore;

/**
 * Local rows of the user's quiz results, one per quiz id, scoped by user storage key, feature
 * token and level.
 */
public class QuizResultCache extends DataStore<QuizResponse> {

    public QuizResultCache(Context context, Level level, String storageKey, String token) {
        super(context, "quiz_results", level, storageKey, token);
    }

    @Override
    public QuizResponse create(long rowId, int state, String json) {
        return new QuizResponse(StoreJson.toObject(json));
    }
}
