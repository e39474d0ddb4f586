package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Survey;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the surveys of one Surveys feature (the "surveys" published list), keyed by feature
 * token and level.
 */
public class SurveyStore extends ContentStore<Survey> {

    public SurveyStore(Context context, String token, Level level) {
        super(context, "surveys", level, token);
    }

    @Override
    public Survey parse(String response) {
        return new Survey(toArray(response));
    }
}
