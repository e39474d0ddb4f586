/*
 * Loads the surveys of one feature token through the shared ContentLoader flow, cached in a
 * SurveyStore. The path segment "surveys" is what ContentLoader requests. The two public methods
 * add no behaviour and only forward to fetchPage and fetchAll.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Survey;
import io.aida.plato.cache.ContentLoader;

public class SurveyRepository extends ContentLoader<Survey> {

    private final UserSessionManager userSession;
    private final ConfigCache cache;

    public SurveyRepository(Context context, String token, Level level) {
        // The store is built with the same context, token and level as the loader, so cache and
        // fetches refer to the same feature.
        super(context, token, level, new io.aida.plato.store.SurveyStore(context, token, level));
        this.userSession = new UserSessionManager(context, level);
        this.cache = new ConfigCache(context);
    }

    @Override
    protected String getPath() {
        return "surveys";
    }

    /**
     * fetchPage and fetchAll under the names SurveyFragment uses: one survey's page as text, and
     * the stored surveys.
     */
    public void fetchSurveyJson(String surveyId, ResultListener<String> callback) {
        fetchPage(surveyId, callback);
    }

    public void fetchSurveys(ResultCallback<Survey> callback) {
        fetchAll(callback);
    }
}
