/*
 * Loads and posts the questions of one session. The session id sets the collection path, and both
 * reading and posting use that single collection URL. Posting needs a signed-in user and a
 * non-blank question. The server reply is handled by QuestionPostCallback.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.Question;
import io.aida.plato.assessments.User;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.store.QuestionStore;

public class SessionQuestionRepository extends ContentLoader<Question> {

    private final UserSessionManager userStore;
    private final String sessionId;

    @Override
    protected String getPath() {
        return "sessions/" + sessionId + "/questions";
    }

    @Override
    protected String buildItemUrl(String id, String suffix) {
        return level.getJsonUrl(token, getPath());
    }


    public SessionQuestionRepository(Context context, String token, String sessionId, Level level) {
        super(context, token, level, new QuestionStore(context, token, sessionId, level));
        this.userStore = new UserSessionManager(context, level);
        this.sessionId = sessionId;
    }

    /**
     * Reports failure at once, without sending a request, when nobody is signed in.
     */
    public void postQuestion(String question, ResultListener<Question> callback) {
        User user = userStore.getCurrentUser();
        // A question that is only whitespace counts as empty. For example, "   " is rejected,
        // while "  Why?  " is posted as "Why?".
        boolean questionEmpty = (question == null || question.trim().isEmpty());

        if (user == null || questionEmpty) {
            callback.onResult(false, null);
        } else {
            user.touch();
            // The trimmed text goes as the title, together with the device id.
            RequestBuilder.create(context.getApplicationContext(), user).a(buildItemUrl("", "")).setMultipartParameter("title", question.trim()).setMultipartParameter("device_id", AppPrefs.getDeviceId(context))
                    .asString().withResponse().setCallback(new QuestionPostCallback(this, callback));
        }
    }
}
