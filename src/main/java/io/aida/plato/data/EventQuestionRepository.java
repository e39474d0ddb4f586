/*
 * Loads and posts the questions of one event within a feature. It is a ContentLoader whose store
 * is a QuestionStore keyed by token and event id. Its item URL always points at the event's
 * question list under the feature token. postQuestion sends a question for the signed-in user and
 * reports the outcome through EventQuestionCallback.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.Question;
import io.aida.plato.assessments.User;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.QuestionStore;
import io.aida.plato.util.RequestBuilder;

public class EventQuestionRepository extends ContentLoader<Question> {

    private final UserSessionManager sessionManager;

    private final String eventId;

    @Override
    protected String getPath() {
        return "events/" + eventId + "/event_questions";
    }

    @Override
    protected String buildItemUrl(String eventId, String questionId) {
        // Both arguments are ignored and getPath reads the eventId field; for example, field value
        // 5 gives the feature URL for events/5/event_questions whatever ids are passed.
        return level.getFeatureJsonUrl(token, getPath());
    }

    public EventQuestionRepository(Context context, String token, String eventId, Level level) {
        super(context, token, level, new QuestionStore(context, token, eventId, level));
        sessionManager = new UserSessionManager(context, level);
        this.eventId = eventId;
    }

    public void postQuestion(String content, ResultListener<Question> callback) {
        User user = sessionManager.getCurrentUser();

        // True when the content is null or only whitespace; such content is not sent.
        boolean hasValidations = content == null || content.trim().isEmpty();

        if (user != null && !hasValidations) {
            user.getAuthToken();
            // The title is sent trimmed, along with this device's id as device_id.
            com.koushikdutta.ion.builder.Builders.Any.M builder = (com.koushikdutta.ion.builder.Builders.Any.M) RequestBuilder.build(context.getApplicationContext(), user).a(buildItemUrl("", "")).setMultipartParameter("title", content.trim()).setMultipartParameter("device_id", AppPrefs.getDeviceId(context));

            builder.asString().withResponse().setCallback(new EventQuestionCallback(this, callback));
        } else {
            // With no user or blank content, the listener gets false with null at once, without
            // any request.
            callback.onResult(false, null);
        }
    }
}
