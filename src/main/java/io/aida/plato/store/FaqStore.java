package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.FaqData;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the FAQ tabs of one Faqs feature (the "faqs" published list), keyed by feature
 * token and level.
 */
public class FaqStore extends ContentStore<FaqData> {

    public FaqStore(Context context, String token, Level level) {
        super(context, "faqs", level, token);
    }

    @Override
    public FaqData parse(String response) {
        return new FaqData(toArray(response));
    }
}
