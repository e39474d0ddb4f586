package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.AssessmentStore;

/**
 * Loads the assessments of one Assessments feature from the "assessments" published list into an
 * AssessmentStore, and pages through it for the list screen.
 */
public class AssessmentsLoader extends ContentLoader<AssessmentList> {

    public AssessmentsLoader(Context context, String token, Level level) {
        super(context, token, level, new AssessmentStore(context, token, level));
    }

    @Override
    protected String getPath() {
        return "assessments";
    }

    /**
     * Brings the local copy up to date: requests the published list (as fetch does), stores it,
     * and the callback gets whether that worked and the stored list.
     */
    public void loadLocal(ResultListener<AssessmentList> callback) {
        fetch(callback);
    }

    /**
     * Reads the local copy without a request (same as fetchAll).
     */
    public void load(ResultCallback<AssessmentList> callback) {
        fetchAll(callback);
    }
}
