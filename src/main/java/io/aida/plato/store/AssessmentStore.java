package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the assessments of one Assessments feature (the "assessments" published list),
 * keyed by feature token and level.
 */
public class AssessmentStore extends ContentStore<AssessmentList> {

    public AssessmentStore(Context context, String token, Level level) {
        super(context, "assessments", level, token);
    }

    @Override
    public AssessmentList parse(String response) {
        return new AssessmentList(toArray(response));
    }
}
