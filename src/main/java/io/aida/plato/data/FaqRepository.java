package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.FaqData;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.FaqStore;

/**
 * Loads FAQs from the "faqs" path into a FaqStore for this token.
 */
public class FaqRepository extends ContentLoader<FaqData> {

    @Override
    protected String getPath() {
        return "faqs";
    }

    public FaqRepository(Context context, String token, Level level) {
        super(context, token, level, new FaqStore(context, token, level));
    }

    /**
     * fetch and fetchAll under the names FaqListFragment uses: from the server, and the stored
     * copy.
     */
    public void syncFaqs(ResultListener<FaqData> callback) {
        fetch(callback);
    }

    public void loadFaqs(ResultCallback<FaqData> callback) {
        fetchAll(callback);
    }
}
