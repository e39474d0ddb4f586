package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Question;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the questions asked on one session or event (the Q&A list), keyed by feature
 * token, the session or event id, and level.
 */
public class QuestionStore extends ContentStore<Question> {

    public QuestionStore(Context context, String token, String parentId, Level level) {
        super(context, "questions", level, token, parentId);
    }

    @Override
    public Question parse(String response) {
        return new Question(toArray(response));
    }
}
