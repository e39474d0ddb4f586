package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;

/**
 * Background sync of one Assessments feature's answers, run by ModuleLauncher: uploads the
 * answers still pending on the device, then fetches the user's answers from the server into the
 * AnswerStore.
 */
public class AssessmentRepository {

    private final AnswerStore answers;

    public AssessmentRepository(Context context, String token, Level level) {
        this.answers = new AnswerStore(context, token, level);
    }

    public void fetch() {
        answers.syncPending();
        answers.load(null);
    }
}
