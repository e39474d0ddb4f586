package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.SurveyResult;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.DataStore;

/**
 * Local rows of the user's survey results, one per item id, scoped by user storage key, feature
 * token and level.
 */
public class SurveyAnswerStore extends DataStore<SurveyResult> {

    public SurveyAnswerStore(Context context, Level level, String storageKey, String token) {
        super(context, "survey_results", level, storageKey, token);
    }

    @Override
    public SurveyResult create(long rowId, int state, String json) {
        return new SurveyResult(StoreJson.toObject(json));
    }
}
